/*
 * Defines one row of the Room table ads_replace_param, which holds three text values for a
 * channel's id, theme and category.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Key is the primary key, so each key maps to at most one row.
 */
@Entity(tableName = "ads_replace_param")
data class AdsReplaceParamEntity(
    @PrimaryKey
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "ad_channel_id_sbsell") val adChannelIdSbsell: String,
    @ColumnInfo(name = "ad_channel_theme") val adChannelTheme: String,
    @ColumnInfo(name = "ad_channel_category") val adChannelCategory: String,
)
