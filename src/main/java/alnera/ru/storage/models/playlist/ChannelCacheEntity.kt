package alnera.ru.storage.models.playlist

import androidx.room.Entity
import androidx.room.PrimaryKey

/** When the stored playlist was loaded, for which tz and region, and how long it lives. */
@Entity(tableName = "channel_cache")
data class ChannelCacheEntity(
    @PrimaryKey val index: Int,
    val timeZone: Int,
    val region: Int,
    val timeOfLife: Long,
    val requestTime: Long
)
