/*
 * Room entity for per-channel ad settings in table ads_channels, one row per string key because
 * key is the primary key. Flags, counts and type codes map straight to columns, while the
 * List<Int> fields are stored through IntListConverter, which the class-level TypeConverters
 * annotation registers for this entity.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.alnera.ads.api.data.database.IntListConverter

/**
 * defaultValue sets an SQL column default, so rows stored without those columns, such as existing
 * rows when a migration adds them, read back as a 30000 ms timeout, slot 1 and not sent to
 * monitoring; the Kotlin defaults only apply to objects built in code.
 */
@Entity(tableName = "ads_channels")
@TypeConverters(IntListConverter::class)
data class AdsChannelsEntity(
    @PrimaryKey
    @ColumnInfo(name = "key") val key: String,

    @ColumnInfo(name = "allow_first_start") val allowFirstStart: Boolean,
    @ColumnInfo(name = "ads_count") val adsCount: Int,
    @ColumnInfo(name = "allow_not_target_ads") val allowNotTargetAds: Boolean,
    @ColumnInfo(name = "show_button_and_text") val showButtonAndText: Boolean,
    @ColumnInfo(name = "show_interstitial_target") val showInterstitialTarget: Boolean,
    @ColumnInfo(name = "ads_lg_type") val adsLgType: Int,
    @ColumnInfo(name = "ads_amount_pre") val adsAmountPre: Int,
    @ColumnInfo(name = "ads_sequence_pre") val adsSequencePre: List<Int> = listOf(),
    @ColumnInfo(name = "ads_wait_type") val adsWaitType: Int,

    @ColumnInfo(name = "exit_fs_enabled") val exitFsEnabled: Boolean,
    @ColumnInfo(name = "pause_roll_enabled") val pauseRollEnabled: Boolean,
    @ColumnInfo(name = "post_roll_enabled") val postRollEnabled: Boolean,

    @ColumnInfo(name = "ads_sdk_list", defaultValue = "") val adsSdkList: List<Int> = listOf(),
    @ColumnInfo(name = "is_send_to_monitoring", defaultValue = "false") val isSendToMonitoring: Boolean = false,

    @ColumnInfo(name = "video_ad_timeout_mill", defaultValue = "30000") val videoAdTimeoutMill: Int = 30000,

    @ColumnInfo(name = "slot_number_to_start_interstitial", defaultValue = "1") val slotNumberToStartInterstitialAd: Int = 1,
    @ColumnInfo(name = "slot_number_to_start_instream", defaultValue = "1") val slotNumberToStartInstreamAd: Int = 1
)
