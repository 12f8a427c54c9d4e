/*
 * Reads and writes the peering-mode params as a JSON object with one "mode" key. The mode value
 * itself goes through whatever PeeringMode adapter the Moshi instance supplies. fromJson scans
 * keys, skips unknown ones, and fails if mode is null or absent. toJson refuses a null params
 * object.
 */
package com.dorsaren.core.webview.messages.to_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.PeeringMode

class PeeringModeMessage_PeeringRequestModeParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PeeringModeMessage.PeeringRequestModeParams>() {
  /**
   * selectName returns 0 when the key is "mode" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mode")

  private val peeringModeAdapter: JsonAdapter<PeeringMode> = moshi.adapter(PeeringMode::class.java,
      emptySet(), "mode")


  override fun fromJson(reader: JsonReader): PeeringModeMessage.PeeringRequestModeParams {
    reader.beginObject()
    var value__mode: PeeringMode? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        // A JSON null for mode throws at once instead of leaving the field unset; if the key
        // repeats, the last value read wins.
        0 -> value__mode = peeringModeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("mode", "mode", reader)
        -1 -> reader.skipName().also { reader.skipValue() }
      }
    }
    reader.endObject()
    // If "mode" never appeared, value__mode is still null here and missingProperty throws, so no
    // params object is built without a mode.
    return PeeringModeMessage.PeeringRequestModeParams(
        mode = value__mode ?: throw Util.missingProperty("mode", "mode", reader),
    )
  }


  override fun toJson(writer: JsonWriter, value_: PeeringModeMessage.PeeringRequestModeParams?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always has the form {"mode": ...}, with the value written by peeringModeAdapter.
    writer.beginObject()
    writer.name("mode")
    this.peeringModeAdapter.toJson(writer, value_.mode)
    writer.endObject()
  }


  override fun toString(): String = buildString(65) {
    append("GeneratedJsonAdapter(").append("PeeringModeMessage.PeeringRequestModeParams").append(')')
  }
}
