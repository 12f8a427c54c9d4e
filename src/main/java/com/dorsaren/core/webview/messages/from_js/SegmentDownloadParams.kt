/*
 * Sealed base for segment download parameters that carries a type string. Its Factory parses one
 * with Moshi's adapter for the base class.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.Moshi

import okio.BufferedSource

sealed class SegmentDownloadParams(val type: String): SegmentParams {
  companion object Factory: MessageParamsFactory<SegmentDownloadParams> {
    override fun create(moshi: Moshi, source: BufferedSource): SegmentDownloadParams? {
      val jsonAdapter = moshi.adapter(SegmentDownloadParams::class.java)
      return jsonAdapter.fromJson(source)
    }
  }
}
