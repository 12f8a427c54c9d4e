/*
 * Time milestone whose key joins a fixed read-write label with the segment id's string form.
 */
package valvovia.bu

import com.dorsaren.core.SegmentId
import com.dorsaren.core.metrics.milestones.TimeMilestone

class SegmentReadWriteMilestone(private val segmentId: SegmentId): TimeMilestone {

    override val key: String
        get() = "SegmentBuffer.ReadWrite.Difference:$segmentId"
}
