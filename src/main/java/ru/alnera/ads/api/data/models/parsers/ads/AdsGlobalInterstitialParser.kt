/*
 * Holds interstitial settings from JSON: long timer and interval plus a show_skip flag, each one
 * required.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsGlobalInterstitialParser(
    @Json(name = "timer")
    val timer: Long,
    @Json(name = "interval")
    val interval: Long,
    @Json(name = "show_skip")
    val showSkip: Boolean
)
