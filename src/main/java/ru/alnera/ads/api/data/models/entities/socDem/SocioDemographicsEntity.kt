/*
 * Room entity holding string key/value pairs per channel in the socio_demographics table.
 */
package ru.alnera.ads.api.data.models.entities.socDem

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets a channel have many keys but only one value for each key.
 */
@Entity(
    tableName = "socio_demographics",
    primaryKeys = ["channel_id", "key"],
)
data class SocioDemographicsEntity(
    @ColumnInfo(name = "channel_id")
    val channelId: Int,

    @ColumnInfo(name = "key")
    val key: String,

    @ColumnInfo(name = "value")
    val value: String
)
