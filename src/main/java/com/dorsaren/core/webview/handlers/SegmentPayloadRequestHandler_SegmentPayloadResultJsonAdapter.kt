/*
 * Converts SegmentPayloadResult to and from a JSON object with two string fields, payload and
 * encoding, using one Moshi String adapter for both. fromJson matches names against a prebuilt
 * options table and collects values into locals. It builds the result only after the whole object
 * is read, so field order in the JSON does not matter.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SegmentPayloadRequestHandler_SegmentPayloadResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SegmentPayloadRequestHandler.SegmentPayloadResult>() {
  /**
   * Index order matters: selectName returns 0 for payload and 1 for encoding, which the when
   * branches in fromJson depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload", "encoding")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payload")

  public override fun fromJson(reader: JsonReader): SegmentPayloadRequestHandler.SegmentPayloadResult {
    var payload: String? = null
    var encoding: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either field fails at once with unexpectedNull rather than
        // being treated as absent.
        0 -> payload = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
            "payload", reader)
        1 -> encoding = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("encoding",
            "encoding", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that never appeared is still null here and raises missingProperty; if a name appears
    // twice, the last value read wins.
    return SegmentPayloadRequestHandler.SegmentPayloadResult(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        encoding = encoding ?: throw Util.missingProperty("encoding", "encoding", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: SegmentPayloadRequestHandler.SegmentPayloadResult?) {
    // Writing null is refused rather than emitting a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    stringAdapter.toJson(writer, value_.payload)
    writer.name("encoding")
    stringAdapter.toJson(writer, value_.encoding)
    writer.endObject()
  }

  /**
   * The capacity is only a sizing hint for the builder; the resulting text is fixed.
   */
  public override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("SegmentPayloadRequestHandler.SegmentPayloadResult")
          .append(')')
  }
}
