/*
 * Carries the segment ID of a close message and counts as TerminalParams. Its Factory parses one
 * from a JSON byte source with the adapter Moshi supplies for the class.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.dorsaren.core.SegmentId

import okio.BufferedSource

@JsonClass(generateAdapter = true)
data class SegmentCloseParams(
  override val segmentId: SegmentId
): TerminalParams {
  companion object Factory: MessageParamsFactory<SegmentCloseParams> {
    override fun create(moshi: Moshi, source: BufferedSource): SegmentCloseParams? {
      val jsonAdapter = moshi.adapter(SegmentCloseParams::class.java)
      return jsonAdapter.fromJson(source)
    }
  }
}
