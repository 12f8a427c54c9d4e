/*
 * Suspends while the facade sends one native message, adding nothing around the call.
 */
package valvovia.bridge

import com.dorsaren.core.webview.NativeMessage
import com.dorsaren.core.webview.messages.MessagesFacade

suspend fun SendNativeMessage(messagesFacade: MessagesFacade, nativeMessage: NativeMessage) {
    messagesFacade.sendMessage(nativeMessage)
}
