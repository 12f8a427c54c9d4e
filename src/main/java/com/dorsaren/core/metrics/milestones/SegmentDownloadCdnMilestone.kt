/*
 * Keys the milestone on the segment id's string form, with a prefix of its own.
 */
package com.dorsaren.core.metrics.milestones

import com.dorsaren.core.SegmentId

class SegmentDownloadCdnMilestone(
    private val segmentId: SegmentId
) : TimeMilestone {

    override val key: String get() = "Segment.Download.CDN.${segmentId}"

}
