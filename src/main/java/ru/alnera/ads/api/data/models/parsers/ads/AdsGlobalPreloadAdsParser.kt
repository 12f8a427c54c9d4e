/*
 * Holds three required long values, each read from and written to the JSON key given in its
 * annotation.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdsGlobalPreloadAdsParser(
    @Json(name = "timeout") public val timeout: Long,
    @Json(name = "count") public val count: Long,
    @Json(name = "block_timeout") public val blockTimeout: Long,
)
