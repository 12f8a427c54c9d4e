package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ad settings of one channel; a key absent from the config keeps its default.
 */
@JsonClass(generateAdapter = true)
data class AdsChannelData(
    @Json(name = "allow_first_start") val allowFirstStart: Boolean = false,
    @Json(name = "ads_count") val adsCount: Int = 0,
    @Json(name = "allow_not_target_ads") val allowNotTargetAds: Boolean = false,
    @Json(name = "show_button_and_text") val showButtonAndText: Boolean = false,
    @Json(name = "show_interstitial_target") val showInterstitialTarget: Boolean = false,
    @Json(name = "show_timeout") val showTimeout: Boolean = false,
    @Json(name = "shuffle_all") val shuffleAll: Boolean = false,
    @Json(name = "ads_lg_type") val adsLgType: Int = 0,
    @Json(name = "ads_amount_pre") val adsAmountPre: Int = 0,
    @Json(name = "ads_wait_type") val adsWaitType: Int = 0,
    @Json(name = "ads_sequence_pre") val adsSequencePre: List<Int> = emptyList()
)
