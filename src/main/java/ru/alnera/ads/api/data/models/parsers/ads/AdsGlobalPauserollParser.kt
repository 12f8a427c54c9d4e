/*
 * Holds the pauseroll section's single required pauseroll_timeout value, read as a long.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsGlobalPauserollParser(
    @Json(name = "pauseroll_timeout")
    val pauserollTimeout: Long
)
