/*
 * Pairs a segment ID with a payload string and an encoding string. Its Factory parses these three
 * fields from a JSON byte source through Moshi.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentId

import okio.BufferedSource

@JsonClass(generateAdapter = true)
data class SegmentPayloadParams(
  override val segmentId: SegmentId,
  val payload: String,
  val encoding: String,
): SegmentParams {
  companion object Factory: MessageParamsFactory<SegmentPayloadParams> {
    override fun create(moshi: Moshi, source: BufferedSource): SegmentPayloadParams? {
      val jsonAdapter = moshi.adapter(SegmentPayloadParams::class.java)
      return jsonAdapter.fromJson(source)
    }
  }
}
