/*
 * Defines one row of the Room table ads_midrolls_pattern, which is a stored midroll ad pattern
 * looked up by a unique string key. Each row holds numeric start and finish types, an ad type
 * code, a delay kept as text, several behaviour flags and a list for the mid sequence.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The ads_sequence_mid column defaults to an empty string in the schema, while the Kotlin default
 * is an empty list. Room needs a type converter to store List<Int>.
 */
@Entity(tableName = "ads_midrolls_pattern")
data class AdsMidrollsPatternEntity(
    @PrimaryKey
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "type_finish") val typeFinish: Long,
    @ColumnInfo(name = "type_start") val typeStart: Long,
    @ColumnInfo(name = "beat_before_start") val beatBeforeStart: Boolean,
    @ColumnInfo(name = "confirm_go_to_site") val confirmGoToSite: Boolean,
    @ColumnInfo(name = "return_to_channel_if_noads") val returnToChannelIfNoads: Boolean,
    @ColumnInfo(name = "ads_lg_type") val adsLgType: Int,
    @ColumnInfo(name = "mid_to_end_scte") val midToEndScte: Boolean,
    @ColumnInfo(name = "delay") val delay: String,
    @ColumnInfo(name = "ads_after_vitrina") val adsAfterVitrina: Boolean,
    @ColumnInfo(name = "ads_sequence_mid", defaultValue = "") val adsSequenceMid: List<Int> = emptyList(),
)
