/*
 * Groups preroll, preload, interstitial and ads-start settings with a Long minimum API value;
 * Moshi generates the adapter mapping each JSON key to its property.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsGlobalData(

    @Json(name = "preroll")
    val preroll: PrerollData,

    @Json(name = "preload_ads")
    val preloadAds: PreloadAdsData,

    @Json(name = "yandex_min_api")
    val yandexMinApi: Long,

    @Json(name = "interstitial")
    val interstitial: InterstitialData,

    @Json(name = "ads_start")
    val adsStart: AdsStartData,
)
