package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.Json

/**
 * The parts of a channel's whole get-ads answer that the vitrina repository reads: the soc-dem
 * request data and the programmes that take the midroll pattern. Either may be absent.
 */
data class VitrinaAdsBodyPrimitivesParser(
    @Json(name = "data_for_soc_dem") val dataForSocDemParser: List<DataForSocDemParser>? = null,
    @Json(name = "for_ads_midroll_pattern") val forAdsMidrollPatternParser: ForAdsMidrollPatternParser? = null
)
