/*
 * A delayed milestone per segment. The measurer starts it at the given timestamp, which defaults
 * to 0, rather than at now.
 */
package com.dorsaren.core.metrics.milestones

import com.dorsaren.core.SegmentId

class SegmentOpenToDownloadMilestone(
    private val segmentId: SegmentId,
    override val timestamp: Long = 0
) : DelayedTimeMilestone {

    override val key: String get() = "Segment.Open.Download.$segmentId"

}
