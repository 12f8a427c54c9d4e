/*
 * Room entity mapping a channel id to a URL, with Moshi JSON names matching the column names so
 * one class serves both.
 */
package ru.alnera.ads.api.data.models.entities.teletarget

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json

/**
 * channel_id is the primary key, so one URL is kept per channel.
 */
@Entity(tableName = "ads_teletarget")
data class AdsTeletargetEntity(
    @Json(name = "channel_id")
    @ColumnInfo(name = "channel_id")
    @PrimaryKey
    val channelId: Long,

    @Json(name = "url")
    @ColumnInfo(name = "url")
    val url: String,
)
