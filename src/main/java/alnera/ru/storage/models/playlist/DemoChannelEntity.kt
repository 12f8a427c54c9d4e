package alnera.ru.storage.models.playlist

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A channel open for a demo: until accessTimeEnd, and again from nextAccessTime (ms). */
@Entity(tableName = "demo_channel")
data class DemoChannelEntity(
    @PrimaryKey val channelId: Long,
    val channelName: String,
    val isPublic: Boolean,
    val image: String,
    val dayArchive: Int,
    val packsId: String,
    val category: Long,
    val isDemo: Boolean,
    val isFavorite: Boolean,
    val timeZone: Long,
    val index: Long,
    val stream: String,
    val streamSound: String,
    val streamArchive: String,
    val accessTimeEnd: Long,
    val nextAccessTime: Long
)
