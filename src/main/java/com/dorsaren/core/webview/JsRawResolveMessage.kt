/*
 * A resolve message whose params are already JSON text; toParamsSource copies rawJson into a fresh
 * okio Buffer on each call.
 */
package com.dorsaren.core.webview

import okio.Buffer
import okio.BufferedSource

class JsRawResolveMessage(requestId: String, val params: JsonValue) :
    RawJsMessage(requestId = requestId) {

    override fun toParamsSource(): BufferedSource = Buffer().writeUtf8(params.rawJson)

    override fun toString(): String {
        return "JsResolveMessage(requestId:$requestId, params:$params)"
    }
}
