package alnera.ru.storage.models.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Marks a channel's guide as stored, with the tz and region it was loaded for and when it was loaded.
 * The load date is left out of equality, so a new date alone does not count as a change of the mark.
 */
@Entity(tableName = "epg_cache")
data class EpgCacheEntity(
    @PrimaryKey @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "tz") val tz: Int,
    @ColumnInfo(name = "region") val region: Int
) {
    @ColumnInfo(name = "loaded_date")
    var loadedDate: Date = Date()
}
