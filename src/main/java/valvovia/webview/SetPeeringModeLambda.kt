/*
 * Delegates to messagesFacade to send a message setting the given peering mode.
 */
package valvovia.webview

import com.dorsaren.core.PeeringMode
import com.dorsaren.core.webview.WebViewFacade

public suspend fun WebViewFacade.setPeeringModeLambda(mode: PeeringMode) {
    messagesFacade.sendSetPeeringModeMessage(mode)
}
