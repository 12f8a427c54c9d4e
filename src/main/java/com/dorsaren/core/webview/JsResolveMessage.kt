/*
 * A reply tied to an earlier message: method and requestId are read from context.message on every
 * access, while the typed params are stored here.
 */
package com.dorsaren.core.webview

import com.dorsaren.core.webview.messages.SendMessageContext
import com.dorsaren.core.webview.messages.from_js.MessageParams

class JsResolveMessage(
    val context: SendMessageContext,
    override val params: MessageParams,
) : JsMessage {

    override val method: String
        get() = context.message.method

    override val requestId: String
        get() = context.message.requestId
}
