/*
 * A measurer whose start and stop do nothing, so no timing is ever recorded or reported.
 */
package com.dorsaren.core.metrics

import com.dorsaren.core.metrics.milestones.TimeMilestone

object DummyTimeMilestoneMeasurer : TimeMilestoneMeasurer {
    override fun startMeasure(timeMilestone: TimeMilestone) {}
    override fun stopMeasure(timeMilestone: TimeMilestone) {}
}
