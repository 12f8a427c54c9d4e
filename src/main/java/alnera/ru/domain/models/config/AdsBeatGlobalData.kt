package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import alnera.ru.domain.ProfileType

/**
 * The beat ad that plays on every channel, one row per profile type.
 */
@Entity(tableName = "ads_beat_global")
data class AdsBeatGlobalData(
    @ColumnInfo(name = "enabled") @Json(name = "enabled") val enabled: Boolean,
    @ColumnInfo(name = "link") @Json(name = "link") val link: String,
    @ColumnInfo(name = "link_sound") @Json(name = "link_sound") val linkSound: String,
    @ColumnInfo(name = "ads_after_vitrina") @Json(name = "ads_after_vitrina") val adsAfterVitrina: Boolean,
    @PrimaryKey @ColumnInfo(name = "profile_type") @Json(ignore = true) var profileType: ProfileType = ProfileType.DEFAULT,
)
