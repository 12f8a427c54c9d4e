/*
 * Converts between a JSON object whose one required field is "data" and a VodVideoParser, handing
 * that field's contents to Moshi's VodItemParser adapter. Reading walks the object's keys, keeps
 * "data" and skips every other key. Writing emits only that field.
 */
package alnera.ru.api.request.vod.item

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VodVideoParserJsonAdapter(moshi: Moshi) : JsonAdapter<VodVideoParser>() {

    private val options = JsonReader.Options.of("data")

    private val vodItemParserAdapter: JsonAdapter<VodItemParser> =
        moshi.adapter(VodItemParser::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): VodVideoParser {
        var vodItemParser: VodItemParser? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "data" throws at once. A repeated "data" key overwrites the
                // earlier value.
                0 -> vodItemParser = vodItemParserAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)

                -1 -> {
                    // An unknown key's value is skipped whole, nested objects included, so the
                    // reader is left on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An object with no "data" key, such as {}, fails here only after the whole object has
        // been read.
        return VodVideoParser(vodItemParser ?: throw Util.missingProperty("data_", "data", reader))
    }

    override fun toJson(writer: JsonWriter, value: VodVideoParser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        vodItemParserAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("VodVideoParser").append(')')
    }
}
