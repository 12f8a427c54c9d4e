package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * config parser get global ads start
 */
@JsonClass(generateAdapter = true)
data class AdsGlobalAdsStartParser(
    @Json(name = "enable") val enabled: Boolean,
    @Json(name = "allow_ads_interval_sec") val allowAdsIntervalSec: Long,
    @Json(name = "max_second_download_ads") val maxSecondDownloadAds: Long,
)
