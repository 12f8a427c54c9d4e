/*
 * Hands the provider's HTML page and base URL to the WebView, then tells readyState it has
 * started; the page load itself continues asynchronously.
 */
package valvovia.webview

import com.dorsaren.core.webview.WebViewFacade

public suspend fun WebViewFacade.loadHtmlPageLambda() {
    webView.loadDataWithBaseURL(
        htmlPageProvider.baseUrl,
        htmlPageProvider.htmlPage,
        "text/html",
        "UTF-8",
        null
    )
    readyState.onWebViewStarted()
}
