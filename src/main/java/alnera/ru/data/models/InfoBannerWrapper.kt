/*
 * Moshi model that unwraps the JSON object under "info" into an InfoBanner.
 */
package alnera.ru.data.models

import com.squareup.moshi.Json
import alnera.ru.domain.models.InfoBanner

data class InfoBannerWrapper(
    @Json(name = "info")
    val infoBanner: InfoBanner
)
