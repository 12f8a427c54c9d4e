package alnera.ru.api.models

import alnera.ru.api.request.epg.EpgParser
import com.squareup.moshi.Json

/** The answer of the epg request: the channel's programmes grouped by day. */
data class EpgResponseParser(
    @Json(name = "epg") val epg: List<EpgParser>
)
