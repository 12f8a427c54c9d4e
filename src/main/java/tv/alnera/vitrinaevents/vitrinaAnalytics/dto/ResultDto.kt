/*
 * Wraps one TrackingDto read from and written to the JSON key tracking.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultDto (
    @Json(name = "tracking")
    val tracking: TrackingDto
)
