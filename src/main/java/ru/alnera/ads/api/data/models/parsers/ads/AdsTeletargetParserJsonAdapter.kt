/*
 * Converts AdsTeletargetParser to and from a JSON object with keys channel_id, url and tz, handing
 * each value to a Moshi adapter for its type. fromJson collects the fields in any key order. If tz
 * was present it calls the constructor directly. If tz was absent it calls the Kotlin
 * default-argument constructor, found by reflection and cached. toJson writes all three keys in a
 * fixed order.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsTeletargetParserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsTeletargetParser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("channel_id", "url", "tz")

    private val longPrimitiveAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "channelId",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url",
    )

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "tz",
    )

    /**
     * Set by the first fromJson call that needs the default-argument constructor. It is volatile
     * so other threads see the cached reference, and two racing threads would only repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdsTeletargetParser>? = null

    override fun fromJson(reader: JsonReader): AdsTeletargetParser {
        var channelId: Long? = null
        var url: String? = null
        var tz: List<Int>? = null
        // Bit 2 (value 4) stands for tz, the third constructor parameter. A set bit tells the
        // synthetic constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws. A key that appears twice keeps its last value.
                0 -> channelId = longPrimitiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "channel_id", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> {
                    tz = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tz", "tz", reader)
                    // Clear the bit of "tz" so its default value is not used
                    mask0 = mask0 and -5
                }
                -1 -> {
                    // selectName returns -1 for keys not in options, so both the unknown name and
                    // its value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -5, so this branch runs only when tz was read, and tz is
        // non-null here because a null tz threw above.
        return if (mask0 == -5) {
            AdsTeletargetParser(
                channelId = channelId ?: throw Util.missingProperty("channelId", "channel_id", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                tz = tz as List<Int>,
            )
        } else {
            val localConstructor = constructorRef ?: kotlin.run {
                AdsTeletargetParser::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // The arguments are the three fields, the mask (still -1 when tz was absent, so its
            // default applies) and null for the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                channelId ?: throw Util.missingProperty("channelId", "channel_id", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                tz,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsTeletargetParser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("channel_id")
        longPrimitiveAdapter.toJson(writer, value_.channelId)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("tz")
        listOfIntAdapter.toJson(writer, value_.tz)

        writer.endObject()
    }

    /**
     * Capacity 41 is exact: 21 characters of prefix, 19 for the class name and one for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("AdsTeletargetParser").append(')')
    }
}
