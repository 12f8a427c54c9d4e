/*
 * Groups socio-demographic string pairs for a channel id with expiry and recheck values.
 */
package ru.alnera.ads.api.data.models

data class SocDem(
    val channelId: Int,
    val mhVtrId: String,
    val socioDemographics: Map<String, String>,
    val recheckOnChannelChange: Boolean,
    val expiryDateInMill: Long,
)
