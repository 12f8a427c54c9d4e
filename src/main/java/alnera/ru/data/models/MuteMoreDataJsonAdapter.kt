/*
 * Converts MuteMoreData to and from JSON with Moshi, using the keys "mute_status", "days" and
 * "repeat". fromJson collects each field into a nullable local and skips unknown keys. It throws
 * right away on an explicit JSON null, and only at the end if a key is absent. toJson writes all
 * three fields in a fixed order.
 */
package alnera.ru.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MuteMoreDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MuteMoreData>() {
  /**
   * The order here sets the selectName results: 0 is mute_status, 1 is days, 2 is repeat.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mute_status", "days", "repeat")

  /**
   * A single Int adapter is shared by mute_status and days.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "muteStatus")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "repeat")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter").append('(').append("MuteMoreData").append(')') }

  public override fun fromJson(reader: JsonReader): MuteMoreData {
    var muteStatus: Int? = null
    var days: Int? = null
    var repeat: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key with a null value fails here, not at the missing-key check below.
        0 -> muteStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("muteStatus",
            "mute_status", reader)
        1 -> days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days",
            reader)
        2 -> repeat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repeat",
            "repeat", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in field order, so only the first absent one is reported; for
    // example, {"mute_status":1,"days":7} fails on repeat.
    return MuteMoreData(
        muteStatus = muteStatus ?: throw Util.missingProperty("muteStatus", "mute_status",
            reader),
        days = days ?: throw Util.missingProperty("days", "days", reader),
        repeat = repeat ?: throw Util.missingProperty("repeat", "repeat", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MuteMoreData?) {
    // Null MuteMoreData values are rejected, so callers that need nulls must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mute_status")
    intAdapter.toJson(writer, value_.muteStatus)
    writer.name("days")
    intAdapter.toJson(writer, value_.days)
    writer.name("repeat")
    booleanAdapter.toJson(writer, value_.repeat)
    writer.endObject()
  }
}
