/*
 * Converts between VitrinaEpgParser and a JSON object with the keys id, timestart and timestop,
 * using Moshi. fromJson reads the keys in any order into nullable locals and then calls the
 * constructor. All three keys are required.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VitrinaEpgParserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VitrinaEpgParser>() {
  /**
   * selectName returns 0 to 2 for these keys, and those numbers select the branches in fromJson,
   * so this order must stay in step with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "timestart", "timestop")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeStart")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("VitrinaEpgParser").append(')') }

  /**
   * A JSON null for a key throws unexpectedNull, and a key never seen throws missingProperty after
   * the object closes. Unknown keys are skipped, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): VitrinaEpgParser {
    var id: String? = null
    var timeStart: Long? = null
    var timeStop: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> timeStart = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStart",
            "timestart", reader)
        2 -> timeStop = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeStop",
            "timestop", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VitrinaEpgParser(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        timeStart = timeStart ?: throw Util.missingProperty("timeStart", "timestart", reader),
        timeStop = timeStop ?: throw Util.missingProperty("timeStop", "timestop", reader)
    )
  }

  /**
   * Always writes the three keys in a fixed order; a null value throws instead of being written as
   * JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: VitrinaEpgParser?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("timestart")
    longAdapter.toJson(writer, value_.timeStart)
    writer.name("timestop")
    longAdapter.toJson(writer, value_.timeStop)
    writer.endObject()
  }
}
