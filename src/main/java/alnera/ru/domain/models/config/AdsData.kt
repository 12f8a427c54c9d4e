package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One ad placement of the config; key is the row id Room assigns.
 */
@Entity(tableName = "ads")
@JsonClass(generateAdapter = true)
data class AdsData(
    @PrimaryKey(autoGenerate = true) @Json(ignore = true) val key: Int = 0,
    @Json(name = "id") val id: String,
    @Json(name = "url") var url: String,
    @Json(name = "is_onl") val online: Int,
    @Json(name = "is_arh") val archive: Int,
    @Json(name = "type_sdk") val typeSdk: String,
    @Json(name = "type_identity") val typeIdentity: String,
    @Json(name = "type_block") val typeBlock: Int,
    @Json(name = "type_device") val typeDevice: Int,
    @Json(name = "orientation") val orientation: Int,
    @Json(name = "code") val code: String,
    @Json(name = "enable_cache") val enableCache: Boolean,
    @Json(name = "window") val window: Int,
    @Json(name = "channels") val channels: List<Int>,
    @Json(name = "sort") val sort: Int,
    @Json(name = "width_percent") val widthPercent: Double?,
    @Json(name = "max_width_percent") val maxWidthPercent: Double?,
    @Json(name = "ad_params") val adParams: Map<String, String> = emptyMap(),
    @Json(name = "owner") val owner: String? = null,
    @ColumnInfo(name = "type_ads") @Json(name = "typeAds") var typeAds: String = "",
    @ColumnInfo(name = "is_send_to_monitoring", defaultValue = "0") @Json(name = "is_send_to_monitoring") val isSendToMonitoring: Boolean = false
)
