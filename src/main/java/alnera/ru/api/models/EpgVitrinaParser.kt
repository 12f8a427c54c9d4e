package alnera.ru.api.models

import com.squareup.moshi.Json

/** One programme of the vitrina guide; times in seconds. */
data class EpgVitrinaParser(
    @Json(name = "id") val id: Long,
    @Json(name = "epg_id") val epgId: Long,
    @Json(name = "timestart") val timeStart: Long,
    @Json(name = "timestop") val timeStop: Long,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "rating") val rating: String
)
