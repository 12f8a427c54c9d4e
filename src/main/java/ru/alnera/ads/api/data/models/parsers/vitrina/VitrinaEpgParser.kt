/*
 * Holds one entry of id, timestart and timestop read from JSON through Moshi, with both times
 * stored as Long.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class VitrinaEpgParser(
  @Json(name = "id")
  public val id: String,
  @Json(name = "timestart")
  public val timeStart: Long,
  @Json(name = "timestop")
  public val timeStop: Long,
)
