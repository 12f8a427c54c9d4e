/*
 * Holds one ad configuration entry that Room stores and that is also read from JSON. The profile
 * type is excluded from JSON through @Json(ignore = true), so it starts at DEFAULT and must be set
 * separately before the entry is saved.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import alnera.ru.domain.ProfileType

/**
 * The composite primary key lets the same id be stored once for each profile type.
 */
@Entity(tableName = "ads_beat", primaryKeys = ["id", "profile_type"])
@JsonClass(generateAdapter = true)
data class AdsBeatData(
    @ColumnInfo(name = "id") @Json(name = "id") val id: Long,
    @ColumnInfo(name = "enabled") @Json(name = "enabled") val enabled: Boolean,
    @ColumnInfo(name = "link") @Json(name = "link") val link: String,
    @ColumnInfo(name = "link_sound") @Json(name = "link_sound") val linkSound: String,
    @ColumnInfo(name = "delay") @Json(name = "delay") val delay: String,
    @ColumnInfo(name = "delay_old") @Json(name = "delay_old") val delayOld: String,
    @ColumnInfo(name = "text") @Json(name = "text") val text: String,
    @ColumnInfo(name = "ads_after_vitrina") @Json(name = "ads_after_vitrina") val adsAfterVitrina: Boolean,
    @ColumnInfo(name = "profile_type") @Json(ignore = true) var profileType: ProfileType = ProfileType.DEFAULT,
) {
    /**
     * Parses delay as a float and multiplies it by 1000, dropping any fraction toward zero. For
     * example, "2.5" gives 2500 and "0.0004" gives 0. A non-numeric string throws
     * NumberFormatException on each access.
     */
    val delayForThisChannel: Long
        get() = delay.toFloat().times(1000).toLong()
}
