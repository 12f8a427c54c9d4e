package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.dorsaren.core.SegmentId

/**
 * Segment download params with a URL and a timeout.
 */
@JsonClass(generateAdapter = true)
class NodrSegmentDownloadParams(
    override val segmentId: SegmentId,
    type: String,
    val url: String,
    val timeout: Long
) : SegmentDownloadParams(type)
