/*
 * Holds the midroll ad pattern settings read from config JSON, with a default for every field so
 * that a partial or even empty JSON object still yields a value; each Json name maps a snake_case
 * key to a property.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsMidrollPatternData(
    @param:Json(name = "ads_lg_type") val lgType: Int = 0,
    @param:Json(name = "type_finish") val typeFinish: Long = 0L,
    @param:Json(name = "mid_to_end_scte") val midToEndScte: Boolean = true,
    @param:Json(name = "beat_before_start") val beatBeforeStart: Boolean = false,
    @param:Json(name = "confirm_go_to_site") val confirmGoToSite: Boolean = false,
    @param:Json(name = "return_to_channel_if_no_ads") val returnToChannelIfNoAds: Boolean = true,
    @param:Json(name = "type_start") val typeStart: Long = 0L
)
