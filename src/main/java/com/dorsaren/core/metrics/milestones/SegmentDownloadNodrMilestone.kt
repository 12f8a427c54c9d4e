/*
 * Keys the milestone on the segment id, with a prefix distinct from the other segment download
 * milestones.
 */
package com.dorsaren.core.metrics.milestones

import com.dorsaren.core.SegmentId

class SegmentDownloadNodrMilestone (
    private val segmentId: SegmentId
) : TimeMilestone {

    override val key: String get() = "Segment.Download.NODR.${segmentId}"
}
