/*
 * Reads and writes SegmentPayloadResult as a JSON object with two Long fields, ttreceive and
 * ttdecode, both handled by one shared Long adapter. Reading accepts either order, skips unknown
 * names and checks for absent fields only after the object closes. Writing always emits ttreceive
 * first, then ttdecode.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.webview.handlers.SegmentPayloadHandler.SegmentPayloadResult

class SegmentPayloadHandler_SegmentPayloadResultJsonAdapter(
  moshi: Moshi) : JsonAdapter<SegmentPayloadResult>() {
  /**
   * selectName returns an index into this list, so branch 0 is ttreceive and branch 1 is ttdecode,
   * and reordering the names breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ttreceive", "ttdecode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "ttreceive")

  public override fun fromJson(reader: JsonReader): SegmentPayloadResult {
    reader.beginObject()
    var ttreceive: Long? = null
    var ttdecode: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull. An absent key is different and
        // fails later with missingProperty.
        0 -> ttreceive = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttreceive",
            "ttreceive", reader)
        1 -> ttdecode = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ttdecode",
            "ttdecode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SegmentPayloadResult(
        ttreceive = ttreceive ?: throw Util.missingProperty("ttreceive", "ttreceive", reader),
        ttdecode = ttdecode ?: throw Util.missingProperty("ttdecode", "ttdecode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SegmentPayloadResult?): Unit {
    // A null value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ttreceive")
    longAdapter.toJson(writer, value_.ttreceive)
    writer.name("ttdecode")
    longAdapter.toJson(writer, value_.ttdecode)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(64) {
        append("GeneratedJsonAdapter(").append("SegmentPayloadHandler.SegmentPayloadResult")
        append(')')
      }
}
