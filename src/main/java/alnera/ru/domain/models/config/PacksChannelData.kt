/*
 * One channel within a pack, read from JSON by Moshi and stored as a Room row.
 */
package alnera.ru.domain.models.config

import androidx.room.Entity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The composite key lets one channel belong to several packs. packId is excluded from JSON, so it
 * stays empty after parsing.
 */
@Entity(tableName = "packs_channels", primaryKeys = ["packId", "channelId"])
@JsonClass(generateAdapter = true)
data class PacksChannelData @JvmOverloads constructor(
    @Json(ignore = true)
    var packId: String = "",

    @Json(name = "address")
    val address: String,

    @Json(name = "id")
    val channelId: String,

    @Json(name = "image")
    val image: String?,

    @Json(name = "name_en")
    val nameEn: String,

    @Json(name = "name_ru")
    val nameRu: String
)
