/*
 * Request parameters that name a segment, plus a ws flag that is false when the JSON omits it;
 * Factory.create reads one instance from a BufferedSource through Moshi.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentId
import okio.BufferedSource

@JsonClass(generateAdapter = true)
data class SegmentPayloadRequestParams(
    override val segmentId: SegmentId,
    val ws: Boolean = false,
) : SegmentParams {
    companion object Factory : MessageParamsFactory<SegmentPayloadRequestParams> {
        override fun create(
            moshi: Moshi,
            source: BufferedSource,
        ): SegmentPayloadRequestParams? = moshi.adapter(SegmentPayloadRequestParams::class.java).fromJson(source)
    }
}
