/*
 * Holds one segment statistic as decoded from JSON and converts it to the core SegmentStatResult,
 * turning the numeric mode into a PeeringMode entry chosen by its position.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.dorsaren.core.PeeringMode
import com.dorsaren.core.SegmentStatResult

@JsonClass(generateAdapter = true)
data class SegmentStatResultDto(
    val segmentId: String,
    val sourceId: String,
    val targetId: String = "",
    val waitTimeout: Long,
    val downloadTimeout: Long,
    val size: Long,
    val connected: Boolean,
    val mode: Int,
) {
    fun toSegmentStatResult() =
        SegmentStatResult(
            segmentId = segmentId,
            sourceId = sourceId,
            targetId = targetId,
            waitTimeout = waitTimeout,
            downloadTimeout = downloadTimeout,
            size = size,
            connected = connected,
            mode =
                PeeringMode.entries.let {
                    // The index is clamped, so a negative mode maps to the first entry and any
                    // value above lastIndex maps to the last one.
                    it[mode.coerceIn(0..it.lastIndex)]
                },
        )
}
