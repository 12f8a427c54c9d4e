/*
 * Holds six Long timing values read from a JSON message and copies them, in the same order, into a
 * RequestTimings value.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.dorsaren.core.RequestTimings

@JsonClass(generateAdapter = true)
data class RequestTimingDto(
  val req_start: Long,
  val tthave: Long,
  val ttsent: Long,
  val ttfb: Long,
  val ttlb: Long,
  val ttfinish: Long,
) {
  fun toRequestTimings(): RequestTimings =
    RequestTimings(req_start, tthave, ttsent, ttfb, ttlb, ttfinish)
}
