/*
 * Describes one region entry read from JSON, holding its code, name, capital, channel and a list
 * of integers taken from "tz".
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionsData(
    @Json(name = "code") val code: Int,
    @Json(name = "name") val name: String,
    @Json(name = "capital") val capital: String,
    @Json(name = "channel") val channel: Int,
    @Json(name = "tz") val timezones: List<Int>
)
