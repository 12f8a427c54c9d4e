/*
 * Room entity holding ads_id and channel_id pairs in the ads_target table.
 */
package ru.alnera.ads.api.data.models.entities.ads

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key: each pair at most once.
 */
@Entity(tableName = "ads_target", primaryKeys = ["ads_id", "channel_id"])
data class AdsTargetEntity(
    @ColumnInfo("ads_id") val adsId: Int,
    @ColumnInfo("channel_id") val channelId: Long,
)
