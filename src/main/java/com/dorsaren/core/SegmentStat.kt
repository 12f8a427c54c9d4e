/*
 * Pairs one segment's result with its request, timings and timestamp.
 */
package com.dorsaren.core

data class SegmentStat(
    val timestamp: Long,
    val result: SegmentStatResult,
    val request: SegmentRequestData,
    val timings: RequestTimings
)
