/*
 * An outgoing message with a method name and params held as raw JSON text; each toParamsSource
 * call returns a new UTF-8 Buffer of that text.
 */
package com.dorsaren.core.webview

import okio.Buffer
import okio.BufferedSource

class JsRawSendMessage(
    val method: String,
    val params: JsonValue,
    requestId: String,
) : RawJsMessage(requestId = requestId) {

    override fun toParamsSource(): BufferedSource = Buffer().writeUtf8(params.rawJson)

    override fun toString(): String {
        return "JsSendMessage(method:$method, requestId:$requestId, params:$params)"
    }
}
