/*
 * Holds the start-of-ads settings; none of its three properties has a default, so the generated
 * adapter requires all three keys.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsStartData(
    @param:Json(name = "enable") val enable: Boolean,
    @param:Json(name = "allow_ads_interval_sec") val allowAdsIntervalSec: Long,
    @param:Json(name = "max_second_download_ads") val maxSecondDownloadAds: Long,
)
