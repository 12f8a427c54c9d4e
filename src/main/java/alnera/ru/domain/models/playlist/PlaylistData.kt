/*
 * Describes a playlist that Moshi parses from JSON and Room stores in the playlist table, keyed by
 * valid. Room ignores channels, categories and keyServer, so it keeps only the scalar fields, and
 * the ignored ones return to their defaults when a row is loaded.
 */
package alnera.ru.domain.models.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "playlist")
data class PlaylistData @JvmOverloads constructor(
    @PrimaryKey
    @Json(name = "valid")
    val valid: Long,
    @Json(name = "total")
    val total: Long,
    @Json(name = "cacheKey")
    val cacheKey: String?,
    @Json(name = "utimezone")
    val userTimeZone: Int?,
    @ColumnInfo(defaultValue = "0", name = "date_activate_v")
    @Json(name = "date_activate_v")
    var dateActivateV: Long = 0,
    @ColumnInfo(defaultValue = "0", name = "date_activate_m")
    @Json(name = "date_activate_m")
    var dateActivateM: Long = 0,
    @ColumnInfo(defaultValue = "0", name = "date_activate_n")
    @Json(name = "date_activate_n")
    var dateActivateN: Long = 0,
    @Ignore
    @Json(name = "channels")
    var channels: List<ChannelData> = emptyList(),
    @Ignore
    @Json(name = "categories")
    var categories: List<CategoriesData> = emptyList(),
    @Ignore
    @Json(name = "keyserver")
    var keyServer: String = ""
)
