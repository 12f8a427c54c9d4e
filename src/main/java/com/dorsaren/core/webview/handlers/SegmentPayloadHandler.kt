/*
 * Handles a segment payload message. It picks the converter type whose encoding name matches the
 * given one, decodes the payload, and writes the result into the buffer that RequestsHolder keeps
 * for that segment id. The reply carries two wall-clock timestamps, taken just before and just
 * after the conversion.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentId
import com.dorsaren.core.webview.JsonRepresented
import com.dorsaren.core.webview.RequestsHolder
import com.dorsaren.core.webview.SegmentDataConverter
import com.dorsaren.core.webview.messages.from_js.SegmentPayloadParams

class SegmentPayloadHandler(
    private val requestsHolder: RequestsHolder,
    private val segmentDataConverter: SegmentDataConverter
) : BaseHandler<SegmentPayloadParams>(SegmentPayloadParams::class) {

    override suspend fun doHandle(
        method: String,
        requestId: String,
        params: SegmentPayloadParams
    ): HandlerResult {
        val segmentId = params.segmentId
        val payload = params.payload
        // Matching ignores letter case, and a name with no match stops the handler here, before
        // any conversion work.
        val encoding = SegmentDataConverter.Type.values().firstOrNull { it.encoding.equals(params.encoding, ignoreCase = true) }
        if (encoding == null) {
            return errorResult(requestId, unknownError("SegmentPayloadHandler:$segmentId:Unknown encoding type ${params.encoding}"))
        }
        // Both values are System.currentTimeMillis epoch times, not durations; ttdecode minus
        // ttreceive gives the conversion time, so 1000 and 1012 mean 12 ms.
        val beforeConvert = System.currentTimeMillis()
        val data = segmentDataConverter.convert(encoding, payload)
        val afterConvert = System.currentTimeMillis()
        // The lookup runs after conversion, so when this segment has no buffer the decoded data is
        // dropped and an error is returned.
        val buffer = requestsHolder.getRequestBuffer(segmentId)
        if (buffer == null) {
            return errorResult(requestId, unknownSegmentIdRequest(segmentId, "SegmentPayloadHandler:$segmentId:No data buffer"))
        }
        buffer.write(data, true)
        return syncResult(requestId, SegmentPayloadResult(beforeConvert, afterConvert))
    }

    @JsonClass(generateAdapter = true)
    data class SegmentPayloadResult(
        val ttreceive: Long,
        val ttdecode: Long
    ) : JsonRepresented {
        override fun toJson(moshi: Moshi): String {
            val adapter = moshi.adapter(SegmentPayloadResult::class.java)
            return adapter.toJson(this)
        }
    }
}
