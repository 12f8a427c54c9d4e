/*
 * Holds an sdk string, a url and a validFrom long, which Moshi maps to JSON and Java serialization
 * can write.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ForeignPlayerData (
    @Json(name = "sdk")
    var sdk: String,
    @Json(name = "url")
    var url: String,
    @Json(name = "valid_from")
    var validFrom: Long
) : Serializable
