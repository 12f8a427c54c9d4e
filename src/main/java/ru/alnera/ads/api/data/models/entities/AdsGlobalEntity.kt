/*
 * Room table of two integer timers, with each epgTimer value identifying one row.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows stored without preroll_counter_timer read it as 0.
 */
@Entity(tableName = "ads_global")
data class AdsGlobalEntity(
    @PrimaryKey
    @ColumnInfo(name = "epg_timer") val epgTimer: Int,
    @ColumnInfo(name = "preroll_counter_timer", defaultValue = "0") val prerollCounterTimer: Int
)
