/*
 * Converts RegionsData to and from JSON, reading the list under the key "tz" into timezones.
 * fromJson reads each known key through an Int, String or List<Int> adapter into a nullable local
 * and skips unknown keys. RegionsData is built only after every key has been seen with a non-null
 * value. toJson writes the five keys in a fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegionsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegionsData>() {

    /**
     * The indexes 0 to 4 in fromJson follow this order. "tz" is the JSON name of timezones.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "name",
        "capital",
        "channel",
        "tz"
    )

    /**
     * Shared by code and channel.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The element type has to be the boxed Integer because a generic type argument cannot be a
     * primitive int.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(

        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "timezones"
    )

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RegionsData").append(')')
    }

    /**
     * All locals start null, so a key that never appears is still null after the loop. That is how
     * missing properties are found.
     */
    override fun fromJson(reader: JsonReader): RegionsData {
        var code: Int? = null
        var name: String? = null
        var capital: String? = null
        var channel: Int? = null
        var timezones: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> capital = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capital", "capital", reader)
                3 -> channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)
                // A null list fails, but an empty array [] is accepted as an empty timezones list.
                4 -> timezones = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezones", "tz", reader)
                -1 -> {
                    // Skipping the value along with the name keeps extra fields from stopping the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each missing key is reported by both its property name and its JSON name, for example
        // timezones and tz.
        return RegionsData(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            capital = capital ?: throw Util.missingProperty("capital", "capital", reader),
            channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
            timezones = timezones ?: throw Util.missingProperty("timezones", "tz", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RegionsData?) {
        // Null is refused here, so callers need nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("capital")
        stringAdapter.toJson(writer, value.capital)
        writer.name("channel")
        intAdapter.toJson(writer, value.channel)
        // The property is written back under its JSON name "tz", which keeps the output readable
        // by fromJson.
        writer.name("tz")
        listOfIntAdapter.toJson(writer, value.timezones)
        writer.endObject()
    }
}
