/*
 * Holds one required long, read from and written to the postroll_timeout key.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdsGlobalPostrollParser(@Json(name = "postroll_timeout") public val postrollTimeout: Long)
