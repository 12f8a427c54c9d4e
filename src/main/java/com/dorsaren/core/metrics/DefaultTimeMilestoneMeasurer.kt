/*
 * Times milestones by saving a start timestamp under each milestone's key. On stop, it removes
 * that entry and hands the elapsed time to the injected reporter.
 */
package com.dorsaren.core.metrics

import com.dorsaren.core.metrics.milestones.DelayedTimeMilestone
import com.dorsaren.core.metrics.milestones.TimeMilestone
import com.dorsaren.core.utils.Time

import java.util.concurrent.ConcurrentHashMap

class DefaultTimeMilestoneMeasurer(
    private val time: Time,
    private val reporter: TimeMilestoneReporter
) : TimeMilestoneMeasurer {

    /**
     * Entries are keyed by milestone key, so milestones with equal keys share one slot, and a
     * second start overwrites the first.
     */
    private val milestones = ConcurrentHashMap<String, Long>()

    override fun startMeasure(timeMilestone: TimeMilestone) {
        // A delayed milestone brings its own start time instead of using now.
        val timestamp = if (timeMilestone is DelayedTimeMilestone) {
            timeMilestone.timestamp
        } else {
            time.now()
        }
        milestones[timeMilestone.key] = timestamp
    }

    override fun stopMeasure(timeMilestone: TimeMilestone) {
        // Because the entry is removed here, a stop with no prior start, or a repeated stop, is
        // ignored.
        val start = milestones.remove(timeMilestone.key) ?: return
        val duration = time.now() - start

        reporter.report(timeMilestone, duration)
    }
}
