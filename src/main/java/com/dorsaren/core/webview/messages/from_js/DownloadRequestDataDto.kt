/*
 * Segment request data read from JSON, then converted into SegmentRequestData with clamping and
 * default values.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.dorsaren.core.SegmentQuality
import com.dorsaren.core.SegmentRequestData
import com.dorsaren.core.SegmentType

@JsonClass(generateAdapter = true)
data class DownloadRequestDataDto(
    val url: String,
    val uri: String,
    val quality: Int,
    val type: Int,
    val duration: Long,
    val bufferSize: Float,
    val timeout: Long?
) {

    // Unknown type codes map to UNKNOWN; a missing timeout becomes -1.
    fun toSegmentRequestData(): SegmentRequestData {
        return SegmentRequestData(
            url = url,
            uri = uri,
            quality = SegmentQuality.values()
                .let {
                    // An out-of-range quality is clamped instead of rejected: with three
                    // qualities, 7 picks index 2 and -1 picks index 0.
                    it[quality.coerceIn(0 until it.size)]
                },
            type = SegmentType.values().firstOrNull { it.code == type } ?: SegmentType.UNKNOWN,
            duration = duration,
            bufferSize = bufferSize,
            timeout = timeout ?: -1L
        )
    }
}
