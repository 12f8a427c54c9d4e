package valvovia.bridge

import com.dorsaren.core.webview.messages.MessagesFacade

/**
 * Sends the manifest message for the facade's pending manifest URL, if there is one.
 */
suspend fun SendPendingManifest(messagesFacade: MessagesFacade) {
    // A null pending URL sends nothing and returns without error.
    val manifestUrl = messagesFacade.pendingManifestUrl ?: return
    messagesFacade.sendManifestMessage(manifestUrl)
}
