/*
 * Holds status and mh_vtr_id strings, an optional list of string maps that defaults to null, and
 * two untyped values the adapter sets to null when absent.
 */
package ru.alnera.ads.api.data.models.parsers.socDem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SocDemBodyParser(
    @Json(name = "status") val status: String,
    @Json(name = "mh_vtr_id") val mhVtrId: String,
    @Json(name = "socio_demographics") val socioDemographics: List<Map<String, String>>? = null,
    @Json(name = "recheck_on_channel_change") val recheckOnChannelChange: Any?,
    @Json(name = "expiry_date") val expiryDate: Any?
)
