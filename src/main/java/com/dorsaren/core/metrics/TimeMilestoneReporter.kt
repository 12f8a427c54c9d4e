/*
 * A single-method callback that takes a milestone and its measured time, so it can be given as a
 * lambda.
 */
package com.dorsaren.core.metrics

import com.dorsaren.core.metrics.milestones.TimeMilestone

fun interface TimeMilestoneReporter {
    fun report(timeMilestone: TimeMilestone, time: Long)
}
