/*
 * Converts CurrentTimeData to and from a JSON object with two required numeric keys, "time" and
 * "timezone". fromJson walks the object's keys and collects each value through the shared Long
 * adapter. It builds the result only after the object is closed, so a key that never appeared is
 * reported at that point. toJson always writes both keys in a fixed order and rejects a null value
 * rather than writing JSON null.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CurrentTimeDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CurrentTimeData>() {

    /** Configuration for parsing a record of CurrentTimeData. */
    private val options: JsonReader.Options =
        JsonReader.Options.of("time", "timezone")

    /** Adapter for deserializing "time" of CurrentTimeData record. */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "time")

    override fun fromJson(reader: JsonReader): CurrentTimeData {
        var time: Long? = null
        var timezone: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the key in options (0 for "time", 1 for "timezone") or
            // -1 for any other key, which is then skipped with its value.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for "time" fails here at once, rather than being
                    // treated like an absent key.
                    time = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("time", "time", reader)
                }

                1 -> {
                    timezone = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises a missing-property error; a
        // repeated key keeps its last value.
        return CurrentTimeData(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentTimeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        longAdapter.toJson(writer, value.time)
        writer.name("timezone")
        longAdapter.toJson(writer, value.timezone)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CurrentTimeData").append(')')
    }
}
