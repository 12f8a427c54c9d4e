/*
 * Holds three required JSON values: timer and interval kept as strings, and show_skip as a
 * Boolean.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InterstitialData(
    @Json(name = "timer")
    val timer: String,
    @Json(name = "interval")
    val interval: String,
    @Json(name = "show_skip")
    val showSkip: Boolean
)
