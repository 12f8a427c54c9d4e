/*
 * Moshi model of mute settings: a status code, a day count and a repeat flag.
 */
package alnera.ru.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MuteMoreData(
    @Json(name = "mute_status")
    val muteStatus: Int,

    @Json(name = "days")
    val days: Int,

    @Json(name = "repeat")
    val repeat: Boolean
)
