package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One ad block of the vitrina get-ads answer. channels, max_preroll_length_sec and
 * prerolls_interval_sec may be absent.
 */
@JsonClass(generateAdapter = true)
data class VitrinaAdsParser(
    @Json(name = "id") val id: Long,
    @Json(name = "url") val url: String,
    @Json(name = "is_onl") val isOnl: Int,
    @Json(name = "is_arh") val isArh: Int,
    @Json(name = "type_sdk") val typeSdk: String,
    @Json(name = "type_identity") val typeIdentity: String,
    @Json(name = "owner") val owner: String,
    @Json(name = "type_block") val typeBlock: Int,
    @Json(name = "type_device") val typeDevice: Int,
    @Json(name = "orientation") val orientation: Int,
    @Json(name = "width_percent") val widthPercent: Int,
    @Json(name = "code") val code: String,
    @Json(name = "enable_cache") val enableCache: Boolean,
    @Json(name = "window") val window: Int,
    @Json(name = "channels") val channels: List<Int> = emptyList(),
    @Json(name = "sort") val sort: Int,
    @Json(name = "product") val product: String,
    @Json(name = "volume_level") val volumeLevel: Int,
    @Json(name = "max_preroll_length_sec") val maxPrerollLengthSec: Int? = null,
    @Json(name = "prerolls_interval_sec") val prerollsIntervalSec: Int? = null
)
