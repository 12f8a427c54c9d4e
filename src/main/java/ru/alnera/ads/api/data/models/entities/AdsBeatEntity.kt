/*
 * Defines the Room table ads_beat, one row per id, with both delays kept as text.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores enabled as an integer 0 or 1, and delay values need parsing before numeric use.
 */
@Entity(tableName = "ads_beat")
data class AdsBeatEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "enabled") val enabled: Boolean,
    @ColumnInfo(name = "link") val link: String,
    @ColumnInfo(name = "link_sound") val linkSound: String,
    @ColumnInfo(name = "delay") val delay: String,
    @ColumnInfo(name = "delay_old") val delayOld: String,
    @ColumnInfo(name = "text") val text: String
)
