/*
 * Room table mapping each string key to one integer value, one row per key.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fast_midroll_timeouts")
data class AdsFastMidrollTimeoutsEntity(
    @PrimaryKey
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "value") val value: Int
)
