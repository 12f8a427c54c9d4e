package ru.alnera.ads.models.patterns.slotsPatterns

import ru.alnera.ads.enums.AdsPatterns

/**
 * Pre-roll settings of a channel: the order of the ad sources and how many ads a slot plays.
 * The defaults repeat those of the ads_channels table.
 */
class PreRollDataPattern(
    val adsPatterns: List<AdsPatterns> = listOf(),
    val adsAmount: Int = 1,
    val allowNotTargetAds: Boolean = false,
    val showDisableAdsButton: Boolean = false,
    val waitToAds: Boolean = false,
    val videoAdTimeoutMill: Int = 30000,
    val slotNumberToStartInstreamAd: Int = 1,
    val slotNumberToStartInterstitialAd: Int = 1,
)
