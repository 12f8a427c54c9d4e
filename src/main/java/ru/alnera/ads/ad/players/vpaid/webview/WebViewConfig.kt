package ru.alnera.ads.ad.players.vpaid.webview

import android.webkit.WebSettings
import android.webkit.WebView

/** Settings every VPAID page view gets: ad pages are always fetched fresh and may open windows. */
internal object WebViewConfig {
    fun configureWebView(webView: WebView) {
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
    }
}
