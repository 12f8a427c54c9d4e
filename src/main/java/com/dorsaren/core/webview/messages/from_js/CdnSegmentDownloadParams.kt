/*
 * Download params for a CDN segment URL, read by the generated Moshi adapter; toString leaves out
 * the type.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.dorsaren.core.SegmentId

@JsonClass(generateAdapter = true)
class CdnSegmentDownloadParams(
    override val segmentId: SegmentId,
    type: String,
    val url: String
) : SegmentDownloadParams(type) {

    override fun toString(): String =
        "CdnSegmentDownloadParams(\"segmentId\":$segmentId, \"url\":$url)"
}
