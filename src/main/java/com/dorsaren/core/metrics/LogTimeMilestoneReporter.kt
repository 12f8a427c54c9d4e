/*
 * Reports a milestone's measured time as one debug log line of "key:time". The line is written
 * only when debug logging is enabled.
 */
package com.dorsaren.core.metrics

import com.dorsaren.core.metrics.milestones.TimeMilestone
import com.dorsaren.core.utils.Log

object LogTimeMilestoneReporter : TimeMilestoneReporter {
    override fun report(timeMilestone: TimeMilestone, time: Long) {
        if (Log.isDebugEnabled()) Log.d("${timeMilestone.key}:$time")
    }
}
