/*
 * Reads and writes RequestTimingDto as a JSON object with Moshi. fromJson gathers each of the six
 * named fields into a nullable local and skips unknown names. It builds the DTO only after the
 * object is closed, so a field that is absent or explicitly null raises an exception rather than
 * taking a default. toJson writes all six fields in a fixed order through one shared Long adapter.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestTimingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RequestTimingDto>() {
  /**
   * The order of names here sets the indexes that selectName returns, 0 for req_start through 5
   * for ttfinish. The when branches in fromJson rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("req_start", "tthave", "ttsent",
      "ttfb", "ttlb", "ttfinish")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "req_start")

  override fun fromJson(reader: JsonReader): RequestTimingDto {
    // A null local means the key has not been seen yet. If a key appears twice, its last value
    // wins.
    var req_start: Long? = null
    var tthave: Long? = null
    var ttsent: Long? = null
    var ttfb: Long? = null
    var ttlb: Long? = null
    var ttfinish: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, which is a separate error from the missing-property one
        // raised after the loop.
        0 -> req_start = longAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("req_start", "req_start", reader)
        1 -> tthave = longAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("tthave", "tthave", reader)
        2 -> ttsent = longAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("ttsent", "ttsent", reader)
        3 -> ttfb = longAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("ttfb", "ttfb", reader)
        4 -> ttlb = longAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("ttlb", "ttlb", reader)
        5 -> ttfinish = longAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull("ttfinish", "ttfinish", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the key and its whole value, including any nested object or array, keeps
          // the reader lined up on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestTimingDto(
        req_start = req_start ?:
            throw Util.missingProperty("req_start", "req_start", reader),
        tthave = tthave ?:
            throw Util.missingProperty("tthave", "tthave", reader),
        ttsent = ttsent ?:
            throw Util.missingProperty("ttsent", "ttsent", reader),
        ttfb = ttfb ?:
            throw Util.missingProperty("ttfb", "ttfb", reader),
        ttlb = ttlb ?:
            throw Util.missingProperty("ttlb", "ttlb", reader),
        ttfinish = ttfinish ?:
            throw Util.missingProperty("ttfinish", "ttfinish", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RequestTimingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("req_start")
    longAdapter.toJson(writer, value_.req_start)
    writer.name("tthave")
    longAdapter.toJson(writer, value_.tthave)
    writer.name("ttsent")
    longAdapter.toJson(writer, value_.ttsent)
    writer.name("ttfb")
    longAdapter.toJson(writer, value_.ttfb)
    writer.name("ttlb")
    longAdapter.toJson(writer, value_.ttlb)
    writer.name("ttfinish")
    longAdapter.toJson(writer, value_.ttfinish)
    writer.endObject()
  }

  /**
   * The string names the adapter and the type it handles. It plays no part in reading or writing.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter")
      append('(')
      append("RequestTimingDto")
      append(')')
  }
}
