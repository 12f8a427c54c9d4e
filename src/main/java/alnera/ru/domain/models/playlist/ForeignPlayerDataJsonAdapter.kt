/*
 * Converts ForeignPlayerData to and from a JSON object with the keys sdk, url and valid_from.
 * fromJson collects the values into nullable locals and builds the instance only after the whole
 * object is read, while toJson writes the three keys in a fixed order.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForeignPlayerDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ForeignPlayerData>() {
  /**
   * The order here fixes what selectName returns: 0 for sdk, 1 for url, 2 for valid_from and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sdk", "url", "valid_from")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "sdk")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "validFrom")

  override fun fromJson(reader: JsonReader): ForeignPlayerData {
    var sdk: String? = null
    var url: String? = null
    var validFrom: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, while a key that is absent fails only after the
        // loop; a key that repeats keeps its last value.
        0 -> sdk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        2 -> validFrom = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFrom",
            "valid_from", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field must have been seen once, so an object such as {"sdk":"a","url":"b"} throws a
    // missing-property error for validFrom.
    return ForeignPlayerData(
        sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        validFrom = validFrom ?: throw Util.missingProperty("validFrom", "valid_from", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForeignPlayerData?) {
    // A null value throws instead of being written as JSON null, and a wrapper from nullSafe() is
    // needed to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sdk")
    stringAdapter.toJson(writer, value_.sdk)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("valid_from")
    longAdapter.toJson(writer, value_.validFrom)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ForeignPlayerData").append(')')
    }
}
