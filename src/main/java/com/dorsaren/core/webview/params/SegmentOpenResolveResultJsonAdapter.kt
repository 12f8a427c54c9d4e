/*
 * Converts SegmentOpenResolveResult to and from a JSON object with one segmentId key. The value
 * itself goes through the supplied Moshi's adapter for SegmentId. Reading skips extra keys but
 * needs a non-null segmentId, and writing rejects a null result.
 */
package com.dorsaren.core.webview.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.SegmentId

class SegmentOpenResolveResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SegmentOpenResolveResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("segmentId")

  private val segmentIdAdapter: JsonAdapter<SegmentId> = moshi.adapter(SegmentId::class.java,
      emptySet(), "segmentId")

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SegmentOpenResolveResult").append(')') }

  public override fun fromJson(reader: JsonReader): SegmentOpenResolveResult {
    var segmentId: SegmentId? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for segmentId and -1 for any other key.
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit JSON null fails at once.
        0 -> segmentId = segmentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId",
            "segmentId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after the whole object is read, so {"other":1} fails here with a
    // missing-property error.
    return SegmentOpenResolveResult(
      segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SegmentOpenResolveResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segmentId")
    segmentIdAdapter.toJson(writer, value_.segmentId)
    writer.endObject()
  }
}
