/*
 * Room entity linking channels to integer tz values in teletarget_tz.
 */
package ru.alnera.ads.api.data.models.entities.teletarget

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows several tz values per channel, each listed once.
 */
@Entity(tableName = "teletarget_tz", primaryKeys = ["channel_id", "tz"])
data class TeletargetTz(
    @ColumnInfo(name = "channel_id")
    val channelId: Long,

    @ColumnInfo(name = "tz")
    val tz: Int
)
