package alnera.ru.api.request.vod.manyItems

import alnera.ru.api.request.vod.item.VodItemParser
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The items of a VOD collection; null when the answer has none. */
@JsonClass(generateAdapter = true)
data class CollectionsItemsParser(
    @Json(name = "playlist") val playlist: List<VodItemParser>?
)
