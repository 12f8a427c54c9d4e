package com.dorsaren.core.metrics.milestones

/**
 * A measured span; start and stop of one span share the [key].
 */
interface TimeMilestone {
    val key: String
}
