/*
 * Converts MuteData to and from JSON with Moshi and hands the nested object to the MuteMoreData
 * adapter. fromJson walks the object's keys, keeps only "data" and skips all others. It throws if
 * "data" is absent or null. toJson always writes exactly one "data" field.
 */
package alnera.ru.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MuteDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MuteData>() {
  /**
   * selectName returns 0 for "data" and -1 for any other key, which is how the when branches below
   * are chosen.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val muteMoreDataAdapter: JsonAdapter<MuteMoreData> =
      moshi.adapter(MuteMoreData::class.java, emptySet(), "data")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter").append('(').append("MuteData").append(')') }

  public override fun fromJson(reader: JsonReader): MuteData {
    var data_: MuteMoreData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If "data" appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> data_ = muteMoreDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "data" key is only detected here, after the whole object has been read.
    return MuteData(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MuteData?) {
    // Null MuteData values are rejected, so callers that need nulls must use the nullSafe()
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    muteMoreDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
