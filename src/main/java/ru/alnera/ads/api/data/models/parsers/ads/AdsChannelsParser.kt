/*
 * Holds the ad-channel settings read from a JSON object, binding each snake_case key to a Kotlin
 * property through Moshi.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires every key whose property has no default, so the parse fails
 * when one is missing. Only the two list keys may be left out, and each then becomes an empty
 * list. Three keys are bound to properties whose names differ from the key, so search for those by
 * their JSON name.
 */
@JsonClass(generateAdapter = true)
internal data class AdsChannelsParser(
        @Json(name = "allow_first_start") val allowFirstStart: Boolean,
        @Json(name = "ads_count") val adsCount: Int,
        @Json(name = "allow_not_target_ads") val allowNotTargetAds: Boolean,
        @Json(name = "show_button_and_text") val showButtonAndText: Boolean,
        @Json(name = "show_interstitial_target") val showInterstitialTarget: Boolean,
        @Json(name = "ads_lg_type") val adsLgType: Int,
        @Json(name = "ads_amount_pre") val adsAmountPre: Int, // количество роликов
        @Json(name = "ads_sequence_pre") val adsSequencePre: List<Int> = listOf(),
        @Json(name = "ads_wait_type") val adsWaitType: Int,
        @Json(name = "exit_fs_enabled") val exitFsEnabled: Boolean,
        @Json(name = "pause_roll_enabled") val pauseRollEnabled: Boolean,
        @Json(name = "post_roll_enabled") val postRollEnabled: Boolean,
        @Json(name = "ads_sdk_list") val adsSdkList: List<Int> = listOf(),
        @Json(name = "is_send_to_monitoring") val isSendToMonitoring: Boolean,
        @Json(name = "preroll_counter_timer") val videoAdTimeoutSec: Int, // время ожидания видеорекламы
        @Json(name = "count_switch_interstitial") val slotNumberToStartInterstitialAd: Int, // с какого слота запускать интничер
        @Json(name = "count_switch_instream") val slotNumberToStartInstreamAd: Int, // с какого слота запускать инстрим
)
