package alnera.ru.storage.models.playlist

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored channel of the playlist; isFavorite is filled from favourite_channel when read. */
@Entity(tableName = "channel")
data class ChannelEntity(
    @PrimaryKey val channelId: Long,
    val channelName: String,
    val isPublic: Boolean,
    val image: String?,
    val sort: Int,
    val dayArchive: Int,
    val packsId: String,
    val category: Long,
    val isDemo: Boolean,
    val isFavorite: Boolean,
    val timeZone: Long,
    val index: Long,
    val stream: String,
    val streamSound: String,
    val streamArchive: String
)
