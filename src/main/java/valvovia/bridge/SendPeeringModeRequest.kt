package valvovia.bridge

import com.dorsaren.core.webview.messages.MessagesFacade
import com.dorsaren.core.webview.messages.to_js.RequestPeeringModeMessage

/** Sends [message] over the facade's JavaScript bridge. */
suspend fun SendPeeringModeRequest(
    messagesFacade: MessagesFacade,
    message: RequestPeeringModeMessage,
) {
    // Calls bridge.send directly, not sendMessage; exceptions reach the caller.
    messagesFacade.bridge.send(message)
}
