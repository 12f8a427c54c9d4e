/*
 * Maps eight snake_case JSON keys onto typed properties. With generateAdapter set, Moshi builds an
 * adapter for it, and because no property has a default or a nullable type, every key is required.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VitrinaMidrollsPatternParser(
  @Json(name = "type_finish")
  public val typeFinish: Long,
  @Json(name = "beat_before_start")
  public val beatBeforeStart: Boolean,
  @Json(name = "confirm_go_to_site")
  public val confirmGoToSite: Boolean,
  @Json(name = "return_to_channel_if_noads")
  public val returnToChannelIfNoads: Boolean,
  @Json(name = "type_start")
  public val typeStart: Long,
  @Json(name = "ads_lg_type")
  public val adsLgType: Int,
  @Json(name = "mid_to_end_scte")
  public val midToEndScte: Boolean,
  @Json(name = "delay")
  public val delay: String,
)
