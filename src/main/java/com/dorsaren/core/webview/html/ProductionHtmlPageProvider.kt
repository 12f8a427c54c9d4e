/*
 * Supplies the page loaded into the web view: a minimal document that sets a version global on
 * window, then loads the configured scriptUri.
 */
package com.dorsaren.core.webview.html

import com.dorsaren.core.TeleportConfiguration

class ProductionHtmlPageProvider(
    private val configuration: TeleportConfiguration
) : HtmlPageProvider {
    override val baseUrl: String
        get() = "https://cdn.sdk-host.example/"

    override val htmlPage: String
        get() {
            val html = """
            <!DOCTYPE html>
            <html>
            <head></head>
            <body>
            <script>if(window){window.SDK_VERSION="0.5.0"}</script>
            <script src="${configuration.scriptUri}"></script>
            </body>
            </html>
        """

            // trimIndent removes the shared indentation and the blank first and last lines.
            return html.trimIndent()
        }

}
