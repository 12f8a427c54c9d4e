/*
 * Describes a playlist channel in one class that is both the JSON shape Moshi parses and the row
 * Room keeps in the channels table, with @Json names mapping server keys such as our_id, index,
 * public and stimezone onto clearer properties. A key missing from the JSON takes the parameter's
 * default, while a missing key for a non-null parameter without a default fails the parse. Fields
 * marked ignore are never read from JSON and stay 0, false or empty until their var is set. Being
 * Serializable, a channel can be Java-serialized only if StreamData and ForeignPlayerData are
 * serializable too.
 */
package alnera.ru.domain.models.playlist

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One channel of the playlist, stored in the channels table. favSort and fav come from the
 * favourites table, keyServer from the playlist; category tells the list it is shown in.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "channels")
data class ChannelData(
    @PrimaryKey @ColumnInfo(name = "id") @Json(name = "our_id") val id: String,
    @ColumnInfo(name = "name_ru") @Json(name = "name_ru") val ruName: String,
    @ColumnInfo(name = "address") @Json(name = "address") val address: String = "",
    @ColumnInfo(name = "sort_index") @Json(name = "index") val sortIndex: Int,
    @ColumnInfo(name = "access") @Json(name = "public") val access: Boolean,
    @ColumnInfo(name = "number") @Json(name = "number") val number: String?,
    @ColumnInfo(name = "image") @Json(name = "image") val image: String? = null,
    @ColumnInfo(name = "is_foreign") @Json(name = "is_foreign") val isForeign: Boolean = false,
    @ColumnInfo(name = "region_code") @Json(name = "region_code") val regionCode: Int = 0,
    @ColumnInfo(name = "sort") @Json(name = "sort") val sort: Int,
    @ColumnInfo(name = "drm_status") @Json(name = "drm_status") val drmStatus: Int = 0,
    @ColumnInfo(name = "is_federal") @Json(name = "is_federal") val isFederal: Boolean = false,
    @ColumnInfo(name = "use_foreign_player") @Json(name = "use_foreign_player") val useForeignPlayer: Boolean = false,
    @ColumnInfo(name = "owner") @Json(name = "owner") val owner: String = "",
    @ColumnInfo(name = "categories") @Json(name = "categories") val categories: List<Int> = emptyList(),
    @ColumnInfo(name = "vitrina_events_url") @Json(name = "vitrina_events_url") val vitrinaEventsUrl: String = "",
    @ColumnInfo(name = "has_epg") @Json(name = "hasEpg") val hasEpg: Boolean = false,
    @ColumnInfo(name = "stream_tz") @Json(name = "stimezone") val streamTimeZone: Int = 0,
    @ColumnInfo(name = "with_url_sound") @Json(name = "with_url_sound") val withUrlSound: Boolean = false,
    @ColumnInfo(name = "foreign_player_key") @Json(name = "foreign_player_key") val foreignPlayerKey: Boolean = false,
    @ColumnInfo(name = "foreign_player") @Json(name = "foreign_player") val foreignPlayer: ForeignPlayerData?,
    @ColumnInfo(name = "is_vitrina") @Json(name = "is_vitrina") val isVitrina: Boolean = false,
    @ColumnInfo(name = "stream_data") @Json(name = "stream") val stream: StreamData,
    @ColumnInfo(name = "fav_sort") @Json(ignore = true) var favSort: Int = 0,
    @ColumnInfo(name = "flag") @Json(ignore = true) var fav: Boolean = false,
    @ColumnInfo(name = "use_external_player") @Json(name = "use_external_player") val useExternalPlayer: Boolean = false,
    @ColumnInfo(name = "external_player_code") @Json(name = "external_player_code") val externalPlayerCode: String = "",
    @ColumnInfo(name = "drm") @Json(name = "drm") val drm: Boolean = false,
    @ColumnInfo(name = "keyserver") @Json(ignore = true) var keyServer: String = ""
) : PlaylistItemData(), Serializable {
    // Declared in the body rather than the constructor, so the data class equals, hashCode,
    // toString and copy leave it out: two channels differing only here compare equal, and copy()
    // yields Main again. @Ignore keeps it out of the table, so a channel read back from Room also
    // starts at Main.
    @Ignore
    @Json(name = "category")
    var category: PlaylistCategory = PlaylistCategory.Main

    /** The channel plays its external player's page (externalPlayerCode) in a web view. */
    val isUseWebViewPlayer: Boolean
        get() = useExternalPlayer
}
