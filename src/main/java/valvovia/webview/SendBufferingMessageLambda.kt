/*
 * Delegates to messagesFacade to send a buffering message, which takes no arguments.
 */
package valvovia.webview

import com.dorsaren.core.webview.WebViewFacade

public suspend fun WebViewFacade.sendBufferingMessageLambda() {
    messagesFacade.sendBufferingMessage()
}
