/*
 * Reads and writes SegmentLoadStat as a JSON object with three Long fields, payloadSize, ttfb and
 * ttlb, and one shared Long adapter handles all three. fromJson accepts the fields in any order
 * and skips unknown names. An explicit JSON null fails at once with unexpectedNull, while an
 * absent field fails only after the object closes, with missingProperty. toJson always writes the
 * three fields in that fixed order.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.webview.handlers.SegmentDownloadHandler.SegmentLoadStat

class SegmentDownloadHandler_SegmentLoadStatJsonAdapter(
  moshi: Moshi) : JsonAdapter<SegmentLoadStat>() {
  /**
   * selectName returns the position of the name in this list, so the 0, 1 and 2 branches below
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payloadSize", "ttfb", "ttlb")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "payloadSize")

  public override fun fromJson(reader: JsonReader): SegmentLoadStat {
    reader.beginObject()
    var payloadSize: Long? = null
    var ttfb: Long? = null
    var ttlb: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> payloadSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payloadSize",
            "payloadSize", reader)
        1 -> ttfb = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttfb", "ttfb",
            reader)
        2 -> ttlb = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttlb", "ttlb",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent fields are checked only here, after the whole object has been read; for example
    // {"ttfb":5,"ttlb":9} fails on payloadSize.
    return SegmentLoadStat(
        payloadSize = payloadSize ?: throw Util.missingProperty("payloadSize", "payloadSize",
            reader),
        ttfb = ttfb ?: throw Util.missingProperty("ttfb", "ttfb", reader),
        ttlb = ttlb ?: throw Util.missingProperty("ttlb", "ttlb", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SegmentLoadStat?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payloadSize")
    longAdapter.toJson(writer, value_.payloadSize)
    writer.name("ttfb")
    longAdapter.toJson(writer, value_.ttfb)
    writer.name("ttlb")
    longAdapter.toJson(writer, value_.ttlb)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(60) {
        append("GeneratedJsonAdapter(").append("SegmentDownloadHandler.SegmentLoadStat")
        append(')')
      }
}
