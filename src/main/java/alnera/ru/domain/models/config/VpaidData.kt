/*
 * Holds a default page URL and a map from string keys to string values, both read from JSON.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VpaidData(
    @Json(name = "default_page_url") val defaultPageUrl: String,
    @Json(name = "channels") val channels: Map<String, String>,
)
