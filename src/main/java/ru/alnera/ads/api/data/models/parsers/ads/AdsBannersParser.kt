/*
 * Describes one ad banner as read from JSON: URL, integer flags and type codes, width percentages,
 * a code string, a cache switch, window and sort values.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null with no default, so Moshi's generated adapter throws
 * JsonDataException when any of these keys is missing or null.
 */
@JsonClass(generateAdapter = true)
data class AdsBannersParser(
    @Json(name = "id")
    val id: Long,

    @Json(name = "url")
    val url: String,

    @Json(name = "is_onl")
    val isOnl: Int,

    @Json(name = "is_arh")
    val isArh: Int,

    @Json(name = "type_sdk")
    val typeSdk: String,

    @Json(name = "type_identity")
    val typeIdentity: String,

    @Json(name = "type_block")
    val typeBlock: Int,

    @Json(name = "type_device")
    val typeDevice: Int,

    @Json(name = "orientation")
    val orientation: Int,

    @Json(name = "width_percent")
    val widthPercent: Double,

    @Json(name = "max_width_percent")
    val maxWidthPercent: Double,

    @Json(name = "code")
    val code: String,

    @Json(name = "enable_cache")
    val enableCache: Boolean,

    @Json(name = "window")
    val window: Int,

    @Json(name = "sort")
    val sort: Int
)
