package alnera.ru.ctv.Others

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/** Shows a page (policy, user agreement) inside the app; throws where no WebView can be made. */
class WebViewDialog {
    fun show(context: Context, url: String, title: String) {
        val webView = WebView(context).apply {
            webViewClient = WebViewClient()
            loadUrl(url)
        }
        Dialog(context).apply {
            setTitle(title)
            setContentView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            show()
        }
    }
}
