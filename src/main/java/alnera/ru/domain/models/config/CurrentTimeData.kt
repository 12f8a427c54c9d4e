/*
 * Pairs a Long time with a Long timezone, read from the JSON keys time and timezone.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CurrentTimeData(
    @Json(name = "time")
    val time: Long,

    @Json(name = "timezone")
    val timezone: Long
)
