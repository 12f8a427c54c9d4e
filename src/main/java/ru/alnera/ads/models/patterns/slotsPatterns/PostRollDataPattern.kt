/*
 * Postroll settings, enabled by default, with videoAdTimeoutMill defaulting to 30000.
 */
package ru.alnera.ads.models.patterns.slotsPatterns

data class PostRollDataPattern(
    val showDisableAdsButton: Boolean = false,
    val postRollEnabled: Boolean = true,
    val videoAdTimeoutMill: Int = 30000,
)
