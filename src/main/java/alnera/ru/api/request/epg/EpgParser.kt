package alnera.ru.api.request.epg

import alnera.ru.api.models.EpgDataParser
import com.squareup.moshi.Json

/** One day of the epg answer: its date, its title and its programmes. */
data class EpgParser(
    @Json(name = "date") val date: String,
    @Json(name = "date_title") val dateTitle: String,
    @Json(name = "data") val data: List<EpgDataParser>
)
