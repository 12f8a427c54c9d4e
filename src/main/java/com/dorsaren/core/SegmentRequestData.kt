/*
 * Bundles what one segment request needs: addresses, quality, type, duration, buffer size and
 * timeout.
 */
package com.dorsaren.core

data class SegmentRequestData(
    val url: String,
    val uri: String,
    val quality: SegmentQuality,
    val type: SegmentType,
    val duration: Long,
    val bufferSize: Float,
    val timeout: Long
)
