/*
 * Holds default ad-channel settings that Moshi reads from JSON, using an adapter it generates at
 * build time. Each property binds to the snake_case key named in its @Json annotation, so a Kotlin
 * name can differ from its wire name: preroll_counter_timer, for example, fills videoAdTimeoutSec.
 * Because the class is internal, it is visible only inside its own module.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only the four list properties have defaults. If their keys are absent, the generated adapter
 * uses empty lists, while a missing key for any other property makes parsing fail with a
 * JsonDataException. No property is nullable, so an explicit JSON null also fails, the lists
 * included.
 */
@JsonClass(generateAdapter = true)
internal data class AdsChannelsDefaultsParser(
    @Json(name = "allow_first_start")
    val allowFirstStart: Boolean,
    @Json(name = "ads_count")
    val adsCount: Int,
    @Json(name = "allow_not_target_ads")
    val allowNotTargetAds: Boolean,

    @Json(name = "type_finish")
    val typeFinish: Long,
    @Json(name = "type_start")
    val typeStart: Long,

    @Json(name = "beat_before_start")
    val beatBeforeStart: Boolean,
    @Json(name = "confirm_go_to_site")
    val confirmGoToSite: Boolean,
    @Json(name = "return_to_channel_if_noads")
    val returnToChannelIfNoads: Boolean,
    @Json(name = "show_button_and_text")
    val showButtonAndText: Boolean,
    @Json(name = "show_interstitial_target")
    val showInterstitialTarget: Boolean,
    @Json(name = "ads_lg_type")
    val adsLgType: Int,
    @Json(name = "ads_amount_pre")
    val adsAmountPre: Int,
    @Json(name = "ads_sequence_pre")
    val adsSequencePre: List<Int> = emptyList(),
    @Json(name = "request_vitrina_pre")
    val requestVitrinaPre: List<Int> = emptyList(),
    @Json(name = "request_vitrina_mid")
    val requestVitrinaMid: List<Int> = emptyList(),
    @Json(name = "ads_wait_type")
    val adsWaitType: Int,
    @Json(name = "exit_fs_enabled")
    val exitFsEnabled: Boolean,

    @Json(name = "pause_roll_enabled")
    val pauseRollEnabled: Boolean,
    @Json(name = "post_roll_enabled")
    val postRollEnabled: Boolean,
    @Json(name = "mid_to_end_scte")
    val midToEndScte: Boolean,
    @Json(name = "ads_sdk_list")
    val adsSdkList: List<Int> = emptyList(),
    @Json(name = "is_send_to_monitoring")
    val isSendToMonitoring: Boolean,

    @Json(name = "preroll_counter_timer")
    val videoAdTimeoutSec: Int,
    @Json(name = "count_switch_interstitial")
    val slotNumberToStartInterstitialAd: Int,
    @Json(name = "count_switch_instream")
    val slotNumberToStartInstreamAd: Int
)
