/*
 * Room entity that maps each row of the ads_entity table to an immutable data class, binding every
 * property to its snake_case column through @ColumnInfo. Room stores the Boolean columns as
 * integers.
 */
package ru.alnera.ads.api.data.models.entities.ads

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same id exist once per slot_type, so id alone is not unique; a second
 * row with an equal pair conflicts.
 */
@Entity(tableName = "ads_entity", primaryKeys = ["id", "slot_type"])
data class AdsEntity(
    @ColumnInfo("id") val id: Long,
    @ColumnInfo("url") val url: String,
    @ColumnInfo("federal") val federal: Int,
    @ColumnInfo("regional") val regional: Int,
    @ColumnInfo("is_onl") val isOnl: Int,
    @ColumnInfo("is_arh") val isArh: Int,
    @ColumnInfo("type_sdk") val typeSdk: String,
    @ColumnInfo("type_identity") val typeIdentity: String,
    @ColumnInfo("type_block") val typeBlock: Int,
    @ColumnInfo("type_device") val typeDevice: Int,
    @ColumnInfo("orientation") val orientation: Int,
    @ColumnInfo("code") val code: String,
    @ColumnInfo("enable_cache") val enableCache: Boolean,
    @ColumnInfo("window") val window: Int,
    @ColumnInfo("sort") val sort: Int,
    @ColumnInfo("is_lime_type") val isLimeType: Int,
    @ColumnInfo("pack_id") val packId: String,
    @ColumnInfo("button_text") val buttonText: String,
    @ColumnInfo("is_send_to_monitoring") val isSendToMonitoring: Boolean,
    @ColumnInfo("volume_level") val volumeLevel: Int,
    @ColumnInfo("slot_type") val slotType: String,
)
