/*
 * Forwards the peering-mode request to messagesFacade; handler receives a nullable PeeringMode.
 */
package valvovia.webview

import com.dorsaren.core.PeeringMode
import com.dorsaren.core.webview.WebViewFacade

public suspend fun WebViewFacade.requestPeeringModeLambda(handler: (PeeringMode?) -> Unit) {
    messagesFacade.requestPeeringMode(handler)
}
