/*
 * Holds one segment statistics report as it arrives in JSON, with nested DTOs for the result, the
 * request data and the timings; toSegmentStat turns it into the core SegmentStat.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentStat
import okio.BufferedSource

@JsonClass(generateAdapter = true)
class SegmentStatParams(
    val timestamp: Long,
    val result: SegmentStatResultDto,
    val request: DownloadRequestDataDto,
    val timings: RequestTimingDto,
) : MessageParams {
    companion object Factory : MessageParamsFactory<SegmentStatParams> {
        override fun create(
            moshi: Moshi,
            source: BufferedSource,
        ): SegmentStatParams? = moshi.adapter(SegmentStatParams::class.java).fromJson(source)
    }

    /**
     * Each nested DTO is converted by its own method, and the timestamp is passed through
     * unchanged.
     */
    fun toSegmentStat() =
        SegmentStat(
            timestamp = timestamp,
            result = result.toSegmentStatResult(),
            request = request.toSegmentRequestData(),
            timings = timings.toRequestTimings(),
        )
}
