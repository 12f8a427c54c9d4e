package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A watched VOD item (foreignId within serviceId) and where it was left: vs* is the last seen
 * episode and position. An id of 0 gets a new row id on insert.
 */
@Entity(tableName = "viewHistory")
data class ViewHistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val foreignId: Long,
    val serviceId: Int,
    val filmId: Int,
    val title: String,
    val duration: Long,
    val isSeries: Boolean,
    val vsTimeStamp: Long,
    val vsEpisodeId: Long,
    val vsEpisodeTitle: String,
    val vsSeasonTitle: String,
    val vsDuration: Long,
    val vsScreenshotSmall: String?,
    val vsScreenshotBigSize: String?
)
