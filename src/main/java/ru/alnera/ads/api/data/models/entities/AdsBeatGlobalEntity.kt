/*
 * Maps one Room table row that holds an enabled flag and two link strings; rows built without an
 * explicit key all get primary key 1.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ads_beat_global")
data class AdsBeatGlobalEntity(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: Int = 1,
    @ColumnInfo(name = "enabled")
    val enabled: Boolean,
    @ColumnInfo(name = "link")
    val link: String,
    @ColumnInfo(name = "link_sound")
    val linkSound: String,
)
