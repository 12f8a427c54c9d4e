/*
 * Keys the milestone on the segment id, with a prefix distinct from the other segment milestones.
 */
package com.dorsaren.core.metrics.milestones

import com.dorsaren.core.SegmentId

class SegmentWebSocketSendMilestone(
    private val segmentId: SegmentId
) : TimeMilestone {

    override val key: String get() = "Segment.WebSocket.Send.${segmentId}"

}
