/*
 * Moshi maps JSON keys ru and en here; both fields default to empty.
 */
package alnera.ru.domain.models

import com.squareup.moshi.Json

data class Description(
    @Json(name = "ru") var ru: String = "",
    @Json(name = "en") var en: String = "",
)
