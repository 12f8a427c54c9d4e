/*
 * Room table holding distinct integers, because its only column is the primary key.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ads_midroll_channels")
data class AdsMidrollChannelsEntity(
    @PrimaryKey
    @ColumnInfo(name = "value") val value: Int
)
