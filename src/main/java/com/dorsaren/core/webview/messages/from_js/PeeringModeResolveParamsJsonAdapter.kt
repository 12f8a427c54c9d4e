/*
 * Maps PeeringModeResolveParams to and from a JSON object that holds a single required mode key.
 * It delegates the value itself to whatever adapter moshi supplies for PeeringMode.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.PeeringMode

class PeeringModeResolveParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PeeringModeResolveParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mode")

  private val peeringModeAdapter: JsonAdapter<PeeringMode> = moshi.adapter(PeeringMode::class.java,
      emptySet(), "mode")

  override fun fromJson(reader: JsonReader): PeeringModeResolveParams {
    var mode: PeeringMode? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A mode that is present but null throws at once, while an absent mode is only caught
        // after the object ends.
        0 -> mode = peeringModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches here with mode still null and throws missingProperty for mode.
    return PeeringModeResolveParams(
        mode = mode ?: throw Util.missingProperty("mode", "mode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PeeringModeResolveParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mode")
    peeringModeAdapter.toJson(writer, value_.mode)
    writer.endObject()
  }

  /**
   * 46 is the length of the result: the 21-character prefix, 24 characters for the class name and
   * one parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PeeringModeResolveParams").append(')') }
}
