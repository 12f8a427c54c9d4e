/*
 * Builds the "segment.open" message that asks the JS side for a segment under the caller's request
 * id. The companion create flattens a Uri, a SegmentType and a SegmentQuality into plain strings
 * and numbers in SegmentRequestParams. Moshi then serializes those params as the message params.
 */
package com.dorsaren.core.webview.messages.to_js

import android.net.Uri
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentQuality
import com.dorsaren.core.SegmentType
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.NativeSendMessage

class SegmentRequestMessage(
    requestId: String,
    params: SegmentRequestParams
) : NativeSendMessage(
    method = "segment.open",
    params = params,
    requestId = requestId
) {
    @JsonClass(generateAdapter = true)
    data class SegmentRequestParams(
        val url: String,
        val cleanedUrl: String,
        val segmentType: Int,
        val timeslot: Long,
        val quality: Int,
        val bufferSize: Long
    ) : JsonRepresented {
        override fun toJson(moshi: Moshi): String = moshi.adapter(SegmentRequestParams::class.java).toJson(this)
        /**
         * This short form for logs leaves out quality and bufferSize.
         */
        override fun toString() = "{url:$url, cleanUrl:$cleanedUrl, type:$segmentType}, timeslot:$timeslot"
    }

    override fun toString() = "SegmentRequestMessage(requestId:$requestId params=$params)"

    companion object {
        fun create(
            requestId: String,
            uri: Uri,
            cleanedUri: String,
            segmentType: SegmentType,
            timeslot: Long,
            segmentQuality: SegmentQuality,
            bufferSize: Long
        ): SegmentRequestMessage {
            // segmentType is sent as its code, but quality is sent as its enum ordinal, so the
            // third SegmentQuality constant goes out as 2. Reordering the SegmentQuality constants
            // changes the numbers that are sent.
            val params = SegmentRequestParams(
                url = uri.toString(),
                cleanedUrl = cleanedUri,
                segmentType = segmentType.code,
                timeslot = timeslot,
                quality = segmentQuality.ordinal,
                bufferSize = bufferSize
            )
            // The Uri is stored as its full string, and cleanedUri is passed through unchanged.
            return SegmentRequestMessage(requestId, params)
        }
    }
}
