package com.dorsaren.core.metrics.milestones

/**
 * A milestone whose start was taken earlier, at [timestamp].
 */
interface DelayedTimeMilestone : TimeMilestone {
    val timestamp: Long
}
