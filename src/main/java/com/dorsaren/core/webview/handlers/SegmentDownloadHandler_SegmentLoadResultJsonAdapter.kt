/*
 * Converts SegmentLoadResult to and from a JSON object that holds a status string and a nested
 * stat object, handing each field to an adapter obtained from the Moshi instance passed to the
 * constructor. fromJson accepts the keys in any order, skips unknown ones, and requires both known
 * keys to be present and non-null. toJson writes status first, then stat, and rejects a null
 * value.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.webview.handlers.SegmentDownloadHandler.SegmentLoadResult
import com.dorsaren.core.webview.handlers.SegmentDownloadHandler.SegmentLoadStat

class SegmentDownloadHandler_SegmentLoadResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SegmentLoadResult>() {
  /**
   * The order of the names here fixes the indexes that selectName returns: 0 for status and 1 for
   * stat.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "stat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "status")

  private val segmentLoadStatAdapter: JsonAdapter<SegmentLoadStat> =
      moshi.adapter(SegmentLoadStat::class.java, emptySet(), "stat")

  override fun fromJson(reader: JsonReader): SegmentLoadResult {
    var status: String? = null
    var stat: SegmentLoadStat? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are accepted, and the last value read wins.
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        1 -> stat = segmentLoadStatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stat",
            "stat", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty, while an explicit JSON null has already
    // been rejected by unexpectedNull above.
    return SegmentLoadResult(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        stat = stat ?: throw Util.missingProperty("stat", "stat", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SegmentLoadResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("stat")
    segmentLoadStatAdapter.toJson(writer, value_.stat)
    writer.endObject()
  }

  override fun toString(): String {
    // The 62 only presizes the builder. The result is
    // GeneratedJsonAdapter(SegmentDownloadHandler.SegmentLoadResult).
    return buildString(62) {
      append("GeneratedJsonAdapter(").append("SegmentDownloadHandler.SegmentLoadResult")
      append(')')
    }
  }
}
