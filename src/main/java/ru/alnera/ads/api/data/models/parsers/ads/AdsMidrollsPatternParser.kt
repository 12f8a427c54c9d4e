/*
 * Maps a midroll pattern JSON object onto a data class whose snake_case keys are bound to
 * properties by @Json names.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter. Only adsSequenceMid has a default, so an absent "ads_sequence_mid"
 * key yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class AdsMidrollsPatternParser(
    @Json(name = "type_finish") val typeFinish: Long,
    @Json(name = "type_start") val typeStart: Long,
    @Json(name = "beat_before_start") val beatBeforeStart: Boolean,
    @Json(name = "confirm_go_to_site") val confirmGoToSite: Boolean,
    @Json(name = "return_to_channel_if_noads") val returnToChannelIfNoads: Boolean,
    @Json(name = "ads_lg_type") val adsLgType: Int,
    @Json(name = "mid_to_end_scte") val midToEndScte: Boolean,
    @Json(name = "ads_after_vitrina") val adsAfterVitrina: Boolean,
    @Json(name = "delay") val delay: String,
    @Json(name = "ads_sequence_mid") val adsSequenceMid: List<Int> = emptyList()
)
