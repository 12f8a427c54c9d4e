/*
 * Renders a native-initiated call as androidBridgeSend(method,json,requestId), serializing params
 * with Moshi.
 */
package com.dorsaren.core.webview

import com.squareup.moshi.Moshi
import com.dorsaren.core.utils.appendEscaped
import com.dorsaren.core.utils.writeJson

open class NativeSendMessage(
        val method: String,
        val params: JsonRepresented,
        val requestId: String
) : NativeMessage {

    override fun toJS(moshi: Moshi): String {
        val sb = StringBuilder()
        sb.append("androidBridgeSend(")
        sb.appendEscaped(method)
        sb.append(",")
        sb.append(writeJson { writer -> params.toJson(moshi, writer) })
        // Order is method, params JSON, then request id, which is last here but first in the
        // resolve message.
        sb.append(",")
        sb.appendEscaped(requestId)
        sb.append(")")
        return sb.toString()
    }
}
