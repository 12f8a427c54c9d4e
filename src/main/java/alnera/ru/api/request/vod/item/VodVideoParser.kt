package alnera.ru.api.request.vod.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer for one VOD item. */
@JsonClass(generateAdapter = true)
data class VodVideoParser(
    @Json(name = "data") val data: VodItemParser
)
