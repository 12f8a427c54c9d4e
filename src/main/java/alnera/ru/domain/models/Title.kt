/*
 * Holds a text in Russian and English, each defaulting to empty.
 */
package alnera.ru.domain.models

import com.squareup.moshi.Json

data class Title(
    @Json(name = "ru")
    var ru : String = "",
    @Json(name = "en")
    var en : String = ""
)
