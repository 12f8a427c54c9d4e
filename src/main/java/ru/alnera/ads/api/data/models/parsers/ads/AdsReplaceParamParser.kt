/*
 * Maps three JSON string keys (ad_channel_id_sbsell, ad_channel_theme, ad_channel_category) onto
 * camelCase properties; all three are required and non-null.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsReplaceParamParser(
    @Json(name = "ad_channel_id_sbsell") val adChannelIdSbsell: String,
    @Json(name = "ad_channel_theme") val adChannelTheme: String,
    @Json(name = "ad_channel_category") val adChannelCategory: String,
)
