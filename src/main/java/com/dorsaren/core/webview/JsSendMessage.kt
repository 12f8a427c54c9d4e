/*
 * Carries a method name, a request id and typed params as a JsMessage; toString shows all three in
 * that order.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.webview.messages.from_js.MessageParams

class JsSendMessage(
    override val method: String,
    override val requestId: String,
    override val params: MessageParams,
) : JsMessage {

    override fun toString(): String {
        return "SendMessage($method, $requestId, $params)"
    }
}
