/*
 * Builds the message asking the JavaScript side to bypass a segment: method "segment.bypass",
 * params carrying the original url and its cleaned form, and the caller's requestId passed through
 * unchanged.
 */
package com.dorsaren.core.webview.messages.to_js

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.NativeSendMessage

class BypassMessage(url: String, cleanedUrl: String, requestId: String) : NativeSendMessage(
  method = "segment.bypass",
  params = Params(url, cleanedUrl),
  requestId = requestId
) {

    @JsonClass(generateAdapter = true)
    class Params(
        val url: String,
        val cleanedUrl: String
    ) : JsonRepresented {

        override fun toJson(moshi: Moshi): String {
            return moshi.adapter(Params::class.java).toJson(this)
        }
    }

}
