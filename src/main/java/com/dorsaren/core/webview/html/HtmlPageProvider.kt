package com.dorsaren.core.webview.html

/**
 * The page loaded into the Teleport WebView, and the base URL it is loaded under.
 */
interface HtmlPageProvider {
    val baseUrl: String
    val htmlPage: String
}
