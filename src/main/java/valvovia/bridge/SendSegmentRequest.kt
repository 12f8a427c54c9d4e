package valvovia.bridge

import com.dorsaren.core.webview.messages.MessagesFacade
import com.dorsaren.core.webview.messages.to_js.SegmentRequestMessage

/** Sends [message] over the facade's JavaScript bridge. */
suspend fun SendSegmentRequest(
    messagesFacade: MessagesFacade,
    message: SegmentRequestMessage,
) {
    // Calls bridge.send directly, not sendMessage; exceptions reach the caller.
    messagesFacade.bridge.send(message)
}
