/*
 * Three Long settings for preloading ads, mapped from the JSON keys timeout, count and
 * block_timeout.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreloadAdsData(
    @Json(name = "timeout")
    val timeout: Long,

    @Json(name = "count")
    val count: Long,

    @Json(name = "block_timeout")
    val blockTimeout: Long
)
