/*
 * Holds nine values mapped to snake_case JSON keys: three booleans, five longs and one int,
 * skip_count. None has a default, so Moshi needs every key present to build an instance.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdsGlobalPrerollParser(
    @Json(name = "enabled") public val enabled: Boolean,
    @Json(name = "epg_interval") public val epgInterval: Long,
    @Json(name = "epg_timer") public val epgTimer: Long,
    @Json(name = "other_ads_timer") public val otherAdsTimer: Long,
    @Json(name = "skip_first") public val skipFirst: Boolean,
    @Json(name = "skip_count") public val skipCount: Int,
    @Json(name = "tv_mode") public val tvMode: Boolean,
    @Json(name = "skip_timer") public val skipTimer: Long,
    @Json(name = "preroll_counter_timer") public val prerollCounterTimer: Long,
)
