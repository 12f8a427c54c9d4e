/*
 * Builds the "segment.open" message that asks the JavaScript side to open a manifest for a URL.
 * The companion factory turns a Uri into its string form and fills timeslot and segmentType with
 * zero through the two-argument constructor. The params serialize to JSON through Moshi with all
 * four fields.
 */
package com.dorsaren.core.webview.messages.to_js

import android.net.Uri
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.NativeSendMessage

class ManifestRequestMessage(params: ManifestRequestParams) : NativeSendMessage(
    method = "segment.open",
    params = params,
    requestId = ""
) {

    companion object {
        fun create(uri: Uri, cleanedUrl: String): ManifestRequestMessage {
            val params = ManifestRequestParams(
                url = uri.toString(),
                cleanedUrl = cleanedUrl
            )
            return ManifestRequestMessage(params)
        }
    }

    override fun toString(): String {
        return "ManifestRequestMessage(params=$params)"
    }

    /**
     * As a data class, params compare and copy by all four fields. Only toJson defines what is
     * sent; toString gives a separate readable summary.
     */
    @JsonClass(generateAdapter = true)
    data class ManifestRequestParams(
        val url: String,
        val cleanedUrl: String,
        val timeslot: Long,
        val segmentType : Int
    ) : JsonRepresented {

        // Timeslot and segment type default to zero.
        constructor(url: String, cleanedUrl: String) : this(url, cleanedUrl, 0L, 0)

        override fun toJson(moshi: Moshi): String {
            return moshi.adapter(ManifestRequestParams::class.java).toJson(this)
        }

        override fun toString(): String {
            return "{\"url\":$url, \"cleanedUrl\":$cleanedUrl, \"timeslot\":$timeslot, \"segmentType:$segmentType }"
        }
    }
}
