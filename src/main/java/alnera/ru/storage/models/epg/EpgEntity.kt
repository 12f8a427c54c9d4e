package alnera.ru.storage.models.epg

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored programme of a channel; times in milliseconds, date is the guide day it came under. */
@Entity(tableName = "epg")
data class EpgEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "channel_id") val channelId: Long,
    @ColumnInfo(name = "time_start") val timeStart: Long,
    @ColumnInfo(name = "time_stop") val timeStop: Long,
    @ColumnInfo(name = "date") val date: String,
    @ColumnInfo(name = "date_title") val dateTitle: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "sub_title") val subTitle: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "rating") val rating: String,
    @ColumnInfo(name = "video_url") val videoUrl: String,
    @ColumnInfo(name = "ads_code") val adsCode: String?,
    @ColumnInfo(name = "preview_url") val previewUrl: String?,
    @ColumnInfo(name = "day_diff") val dayDiff: Int,
    @ColumnInfo(name = "msk_datetime_start") val mskDateTimeStart: String
)
