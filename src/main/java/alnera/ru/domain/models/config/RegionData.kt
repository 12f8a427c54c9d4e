/*
 * Region entry read from JSON by a generated Moshi adapter; region_iso3166_2 binds to regionIso,
 * and no field has a default.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionData(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: Long,
    @Json(name = "iso") val iso: String,
    @Json(name = "region_iso3166_2") val regionIso: String
)
