/*
 * Converts FavouriteData to and from a JSON object keyed channelId, flag and favSort. fromJson
 * gathers each field into a nullable local, skips unknown keys, and builds the object only after
 * endObject. toJson always writes the same three keys in that order.
 */
package alnera.ru.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavouriteDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavouriteData>() {
    /**
     * Positions set the selectName results: 0 is channelId, 1 is flag, 2 is favSort, and -1 is any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channelId", "flag", "favSort")

    /**
     * Shared by channelId and favSort, both plain Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "channelId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "flag")

    override fun toString(): String = "GeneratedJsonAdapter(FavouriteData)"

    override fun fromJson(reader: JsonReader): FavouriteData {
        var channelId: Int? = null
        var flag: Boolean? = null
        var favSort: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once rather than leaving the field unset.
                0 -> channelId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channelId",
                    "channelId",
                    reader
                )
                1 -> flag = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "flag",
                    "flag",
                    reader
                )
                2 -> favSort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "favSort",
                    "favSort",
                    reader
                )
                -1 -> {
                    // Unknown pairs such as "x":1 are consumed so the loop can reach the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each absent key throws missingProperty, since no defaults apply. A repeated key keeps
        // its last value.
        return FavouriteData(
            channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader),
            flag = flag ?: throw Util.missingProperty("flag", "flag", reader),
            favSort = favSort ?: throw Util.missingProperty("favSort", "favSort", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: FavouriteData?) {
        // Null is rejected; nullable output needs this adapter wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channelId")
        intAdapter.toJson(writer, value.channelId)
        writer.name("flag")
        booleanAdapter.toJson(writer, value.flag)
        writer.name("favSort")
        intAdapter.toJson(writer, value.favSort)
        writer.endObject()
    }
}
