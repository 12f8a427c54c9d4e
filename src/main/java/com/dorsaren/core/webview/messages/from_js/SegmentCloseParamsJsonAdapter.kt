/*
 * Converts SegmentCloseParams to and from a JSON object whose only known key is segmentId, and
 * hands the value to whichever adapter Moshi returns for SegmentId. Reading ignores other keys and
 * requires segmentId to be present and non-null. Writing always emits that single key.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.SegmentId

class SegmentCloseParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentCloseParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segmentId")

  private val segmentIdAdapter: JsonAdapter<SegmentId> =
      moshi.adapter(SegmentId::class.java, emptySet(), "segmentId")

  override fun fromJson(reader: JsonReader): SegmentCloseParams {
    var segmentId: SegmentId? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for segmentId fails here. A missing segmentId fails after the loop, when the
        // object is built.
        0 -> segmentId = segmentIdAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("segmentId", "segmentId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SegmentCloseParams(
        segmentId = segmentId ?:
            throw Util.missingProperty("segmentId", "segmentId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SegmentCloseParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segmentId")
    segmentIdAdapter.toJson(writer, value_.segmentId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter")
      append('(')
      append("SegmentCloseParams")
      append(')')
  }
}
