package alnera.ru.api.models

import com.squareup.moshi.Json

/** The answer of the epg request: the channel's programmes grouped by day. */
data class EpgResponseParser(
    @Json(name = "epg") val epg: List<EpgDayParser>
)

data class EpgDayParser(
    @Json(name = "date") val date: String,
    @Json(name = "date_title") val dateTitle: String,
    @Json(name = "data") val data: List<EpgDataParser>
)
