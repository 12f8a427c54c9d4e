/*
 * Turns on JavaScript, DOM storage, and file and content access for the WebView. It blocks
 * file-URL pages from reaching other files or origins, and exposes the bridge to page scripts as
 * androidBridge.
 */
package com.dorsaren.core.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import com.dorsaren.core.BuildConfig

class WebViewConfigurator(private val bridge: JavaScriptBridge, private val webView: WebView) {

    @SuppressLint("SetJavaScriptEnabled")
    fun configure() = webView.run {
        settings.run {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        // The setting is static, so it applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.IS_RC)

        addJavascriptInterface(bridge, "androidBridge")
    }
}
