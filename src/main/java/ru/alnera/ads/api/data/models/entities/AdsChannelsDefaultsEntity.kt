/*
 * Defines one Room table row that holds default ad settings as flags, counts, type codes and
 * request strings. Room maps each constructor property to the column named in its ColumnInfo
 * annotation. The two integer lists, adsSequencePre and adsSdkList, are each stored in a single
 * column through IntListConverter. Several later fields give a SQL defaultValue alongside a
 * matching Kotlin default, such as 30000 for the video ad timeout and 1 for both slot numbers.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ru.alnera.ads.api.data.database.IntListConverter

/**
 * The primary key does not set autoGenerate, so an id of 0 is stored as given. Any two rows built
 * without an explicit id therefore share key 0 and collide in this table.
 */
@Entity(tableName = "ads_channels_defaults")
@TypeConverters(IntListConverter::class)
data class AdsChannelsDefaultsEntity(
    @PrimaryKey
    @ColumnInfo("id")
    val id: Long = 0,
    @ColumnInfo("allow_first_start")
    val allowFirstStart: Boolean,
    @ColumnInfo("ads_count")
    val adsCount: Int,
    @ColumnInfo("allow_not_target_ads")
    val allowNotTargetAds: Boolean,
    @ColumnInfo("type_finish")
    val typeFinish: Long,
    @ColumnInfo("type_start")
    val typeStart: Long,
    @ColumnInfo("beat_before_start")
    val beatBeforeStart: Boolean,
    @ColumnInfo("confirm_go_to_site")
    val confirmGoToSite: Boolean,
    @ColumnInfo("return_to_channel_if_noads")
    val returnToChannelIfNoads: Boolean,
    @ColumnInfo("show_button_and_text")
    val showButtonAndText: Boolean,
    @ColumnInfo("show_interstitial_target")
    val showInterstitialTarget: Boolean,
    @ColumnInfo("ads_lg_type")
    val adsLgType: Int,
    @ColumnInfo("ads_amount_pre")
    val adsAmountPre: Int,
    @ColumnInfo("ads_sequence_pre")
    val adsSequencePre: List<Int> = listOf(),
    @ColumnInfo("request_vitrina_pre")
    val requestVitrinaPre: String,
    @ColumnInfo("request_vitrina_mid")
    val requestVitrinaMid: String,
    @ColumnInfo("ads_wait_type")
    val adsWaitType: Int,
    @ColumnInfo("exit_fs_enabled")
    val exitFsEnabled: Boolean,
    @ColumnInfo("pause_roll_enabled")
    val pauseRollEnabled: Boolean,
    @ColumnInfo("post_roll_enabled")
    val postRollEnabled: Boolean,
    @ColumnInfo("mid_to_end_scte")
    val midToEndScte: Boolean,
    @ColumnInfo("ads_sdk_list", defaultValue = "")
    val adsSdkList: List<Int> = listOf(),
    @ColumnInfo("is_send_to_monitoring", defaultValue = "false")
    val isSendToMonitoring: Boolean = false,
    @ColumnInfo("video_ad_timeout_mill", defaultValue = "30000")
    val videoAdTimeoutMill: Int = 30000,
    @ColumnInfo("slot_number_to_start_interstitial", defaultValue = "1")
    val slotNumberToStartInterstitialAd: Int = 1,
    @ColumnInfo(name = "slot_number_to_start_instream", defaultValue = "1")
    val slotNumberToStartInstreamAd: Int = 1,
)
