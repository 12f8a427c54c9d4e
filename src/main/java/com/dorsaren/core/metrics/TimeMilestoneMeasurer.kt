/*
 * Declares starting and stopping a timing measurement for one milestone.
 */
package com.dorsaren.core.metrics

import com.dorsaren.core.metrics.milestones.TimeMilestone

interface TimeMilestoneMeasurer {
    fun startMeasure(timeMilestone: TimeMilestone)
    fun stopMeasure(timeMilestone: TimeMilestone)
}
