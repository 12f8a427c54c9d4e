/*
 * Describes one teletarget entry: a channel id, a URL and a tz list that defaults to empty when
 * absent.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsTeletargetParser(
    @Json(name = "channel_id") val channelId: Long,
    @Json(name = "url") val url: String,
    @Json(name = "tz") val tz: List<Int> = emptyList()
)
