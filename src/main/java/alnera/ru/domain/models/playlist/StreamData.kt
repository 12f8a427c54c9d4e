/*
 * Serializable stream record whose properties map onto the JSON keys common, sound, cdn and
 * archive; sound defaults to empty.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class StreamData(
    @Json(name = "common")
    var common: String,
    @Json(name = "sound")
    var sound: String = "",
    @Json(name = "cdn")
    var cdn: String?,
    @Json(name = "archive")
    var archive: String?
) : Serializable
