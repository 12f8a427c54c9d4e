/*
 * Wraps the Result read from the JSON "result" key, defaulting to Result().
 */
package tv.alnera.vitrinaevents.rumAnalytics.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RumParser(
    @Json(name = "result")
    val result: Result = Result()
)
