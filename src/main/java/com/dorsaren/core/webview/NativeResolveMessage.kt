/*
 * Renders a reply to a JS request as androidBridgeResolve(id,json) script text, with params
 * serialized through Moshi into the second argument.
 */
package com.dorsaren.core.webview

import com.squareup.moshi.Moshi
import com.dorsaren.core.utils.appendEscaped
import com.dorsaren.core.utils.writeJson

class NativeResolveMessage(
    val requestId: String,
    val params: JsonRepresented
) : NativeMessage {

    override fun toJS(moshi: Moshi): String {
        val sb = StringBuilder()
        sb.append("androidBridgeResolve(")
        sb.appendEscaped(requestId)
        // Argument order the JS side receives: the request id first, then the params JSON.
        sb.append(",")
            .append(writeJson { writer -> params.toJson(moshi, writer) })
            .append(")")
        return sb.toString()
    }

    override fun toString(): String {
        return "NativeResolveMessage(requestId:$requestId, params:$params)"
    }
}
