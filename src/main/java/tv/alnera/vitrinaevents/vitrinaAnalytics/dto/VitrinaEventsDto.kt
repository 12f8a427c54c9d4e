/*
 * Wraps a JSON object whose single required key, result, holds a ResultDto.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VitrinaEventsDto(

    @Json(name = "result")
    val result: ResultDto
)
