/*
 * Stores one row per channel in the favourites table, keyed by channel id, with a flag and a
 * mutable sort position.
 */
package alnera.ru.domain.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "favourites")
data class FavouriteData (
    @PrimaryKey
    @ColumnInfo(name = "channel_id")
    val channelId: Int,
    @ColumnInfo(name = "flag")
    val flag: Boolean,
    @ColumnInfo(name = "fav_sort")
    var favSort: Int
)
