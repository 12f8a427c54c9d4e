/*
 * Keys the milestone on the segment URL's path, so the host and query don't change the key.
 */
package com.dorsaren.core.metrics.milestones

import android.net.Uri

class SegmentOpenMilestone(val segmentUrl: Uri) : TimeMilestone {
    override val key: String get() = "Segment.Open.${segmentUrl.path}"
}
