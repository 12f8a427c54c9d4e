/*
 * Holds the seven required, non-null fields of one JSON object, with delay and delay_old typed as
 * String; the annotation asks Moshi to generate its adapter.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsBeatParser(
    @Json(name = "id")
    val id: Long,
    @Json(name = "enabled")
    val enabled: Boolean,
    @Json(name = "link")
    val link: String,
    @Json(name = "link_sound")
    val linkSound: String,
    @Json(name = "delay")
    val delay: String,
    @Json(name = "delay_old")
    val delayOld: String,
    @Json(name = "text")
    val text: String,
)
