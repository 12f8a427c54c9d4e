/*
 * Models a Moshi-decoded JSON object carrying an API URL, a version id, credentials, a product
 * string and a string-to-string map.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects missing or null keys, because no property is nullable or has a
 * default.
 */
@JsonClass(generateAdapter = true)
data class DataForSocDemParser(
    @Json(name = "soc_api_url") val socApiUrl: String,
    @Json(name = "soc_version_id") val socVersionId: Long,
    @Json(name = "soc_secret") val socSecret: String,
    @Json(name = "product") val product: String,
    @Json(name = "bearer_token") val bearerToken: String,
    @Json(name = "soc_map") val socMap: Map<String, String>
)
