/*
 * Holds the app configuration in one class that is both the Moshi JSON model, with snake_case keys
 * mapped to Kotlin properties, and the Room row of the config table. Room stores the parameters
 * without @Ignore; the @Ignore ones exist only on the object built from JSON. userMinutes goes the
 * other way: it is stored but never read from or written to JSON.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "config")
@JsonClass(generateAdapter = true)
data class ConfigData @JvmOverloads constructor(
    @PrimaryKey @Json(name = "hashsum") val hashSum: String,
    @Json(name = "regions") val regions: List<RegionsData>,
    @Json(name = "ads_global") val adsGlobal: AdsGlobalData,
    @Json(name = "ads_beat") val adsBeats: List<AdsBeatData>,
    @Json(name = "ads_beat_global") val adsBeatGlobal: AdsBeatGlobalData,
    @Json(name = "rate_timeout") val rateTimeout: Long,
    @Json(name = "vpaid") val vpaid: VpaidData,
    @Json(name = "share_text") val shareText: String,
    @Json(name = "ads_channels_defaults") val adsChannelsDefaults: AdsChannelsDefaultsData,
    @Json(name = "ads_channels") val adsChannels: Map<String, AdsChannelData>,
    @Json(name = "ads_midrolls_pattern") val adsMidrollsPattern: Map<String, AdsMidrollPatternData>,
    @ColumnInfo(name = "adsParamsForReplace", defaultValue = "{}") @Json(name = "ads_replace_param") var adsParamsForReplace: Map<String, Map<String, String>> = emptyMap(),
    @ColumnInfo(name = "getEpgCategory") @Json(name = "get_epg_category") val getEpgCategory: List<Long>,
    @Json(name = "region") val region: RegionData,
    @ColumnInfo(name = "vitrina_request_interval", defaultValue = "10") @Json(name = "interval_request_v") var vitrinaRequestInterval: Long = 10,
    @ColumnInfo(name = "vitrina_cache_time", defaultValue = "10") @Json(name = "cache_ttl_v") var vitrinaCacheTime: Long = 10,
    @ColumnInfo(name = "chromecastId", defaultValue = "CHROMECAST_APP_ID") @Json(name = "chromecast_id") var chromecastId: String = "CHROMECAST_APP_ID",
    @ColumnInfo(name = "yandex_sdk_url") @Json(name = "yandex_sdk_url") var yandexSdkUrl: String?,
    @Json(ignore = true) @ColumnInfo(name = "user_minutes", defaultValue = "0") var userMinutes: Int = 0,
    @Json(name = "date_activate_v") @ColumnInfo(name = "date_activate_v", defaultValue = "0") var dateActivateV: Long = 0,
    @Json(name = "date_activate_m") @ColumnInfo(name = "date_activate_m", defaultValue = "0") var dateActivateM: Long = 0,
    @Json(name = "date_activate_n") @ColumnInfo(name = "date_activate_n", defaultValue = "0") var dateActivateN: Long = 0,
    @Json(name = "lime_events_url") @ColumnInfo(name = "lime_events_url", defaultValue = "") var rumEventsUrl: String? = null,
    @Ignore @Json(name = "current_time") var currentTime: CurrentTimeData? = null,
    @Ignore @Json(name = "ads") var ads: List<AdsData> = listOf(),
    @Ignore @Json(name = "ads_midroll") var adsMidroll: List<AdsData> = listOf(),
    @Ignore @Json(name = "ads_banners") var adsBanners: List<AdsData> = listOf(),
    @Ignore @Json(name = "midroll_channels") val midrollChannels: List<String> = listOf(),
    @Ignore @Json(name = "payment") var payment: PaymentData = PaymentData(),
    @Ignore @Json(name = "packs") var packs: List<PackData> = listOf(),
    @Ignore @Json(name = "tvis_enabled_channels") var tvisEnabledChannels: List<Int>? = listOf(),
    @Ignore @Json(name = "ads_teletarget") val adsTeletarget: List<AdsTeletargetData> = listOf(),
    @Ignore @Json(name = "docs") val docsData: DocsData = DocsData(),
    @Ignore @Json(name = "auto_pause") val autoPause: AutoPause = AutoPause(),
    @Ignore @Json(name = "teleport") val teleportState: TeleportData = TeleportData()
)
