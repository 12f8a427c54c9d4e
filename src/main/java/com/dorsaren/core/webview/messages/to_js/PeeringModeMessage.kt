/*
 * Builds the message that tells the JS side to set the peering mode, using method
 * "peeringMode.set" with an empty request id.
 */
package com.dorsaren.core.webview.messages.to_js

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.PeeringMode
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.NativeSendMessage

class PeeringModeMessage(
    val mode: PeeringMode
) : NativeSendMessage(
    method = "peeringMode.set",
    params = PeeringRequestModeParams(mode),
    requestId = ""
) {

    @JsonClass(generateAdapter = true)
    class PeeringRequestModeParams(val mode: PeeringMode) : JsonRepresented {
        /**
         * Serializes only this object, giving a JSON object with a single "mode" key.
         */
        override fun toJson(moshi: Moshi): String = moshi.adapter(PeeringRequestModeParams::class.java).toJson(this)
    }
}
