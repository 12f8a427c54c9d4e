package alnera.ru.domain.models

import alnera.ru.domain.models.playlist.ForeignPlayerData
import alnera.ru.domain.models.playlist.StreamData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One channel as the channel request answers it: the channel's fields with its stream links.
 */
@JsonClass(generateAdapter = true)
data class ChannelRequestData(
    @Json(name = "our_id") val id: String,
    @Json(name = "foreign_player_key") val foreignPlayerKey: Boolean,
    @Json(name = "foreign_player") val foreignPlayer: ForeignPlayerData?,
    @Json(name = "url") val url: String,
    @Json(name = "cdn") val cdn: String?,
    @Json(name = "stimezone") val timeZone: Int,
    @Json(name = "url_sound") val urlSound: String,
    @Json(name = "use_external_player") val useExternalPlayer: Boolean = false,
    @Json(name = "external_player_code") val externalPlayerCode: String = "",
    @Json(name = "keyserver") val keyServer: String = "",
    @Json(name = "drm") val drm: Boolean = false,
    @Json(name = "name_ru") val ruName: String,
    @Json(name = "address") val address: String = "",
    @Json(name = "index") val sortIndex: Int,
    @Json(name = "public") val access: Boolean,
    @Json(name = "number") val number: String?,
    @Json(name = "image") val image: String? = null,
    @Json(name = "is_foreign") val isForeign: Boolean = false,
    @Json(name = "region_code") val regionCode: Int = 0,
    @Json(name = "sort") val sort: Int,
    @Json(name = "drm_status") val drmStatus: Int = 0,
    @Json(name = "is_federal") val isFederal: Boolean = false,
    @Json(name = "use_foreign_player") val useForeignPlayer: Boolean = false,
    @Json(name = "owner") val owner: String = "",
    @Json(name = "categories") val categories: List<Int> = emptyList(),
    @Json(name = "vitrina_events_url") val vitrinaEventsUrl: String = "",
    @Json(name = "hasEpg") val hasEpg: Boolean = false,
    @Json(name = "with_url_sound") val withUrlSound: Boolean = false,
    @Json(name = "is_vitrina") val isVitrina: Boolean = false,
    @Json(name = "stream") val stream: StreamData,
    @Json(name = "date_activate_v") val dateActivateV: Long = 0,
    @Json(name = "date_activate_m") val dateActivateM: Long = 0,
    @Json(name = "date_activate_n") val dateActivateN: Long = 0
)
