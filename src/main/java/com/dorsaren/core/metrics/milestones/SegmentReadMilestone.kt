package com.dorsaren.core.metrics.milestones

import com.dorsaren.core.SegmentId

/**
 * From the first byte read from a segment buffer to its end.
 */
class SegmentReadMilestone(private val segmentId: SegmentId) : TimeMilestone {
    override val key: String get() = "SegmentBuffer.Read.$segmentId"
}
