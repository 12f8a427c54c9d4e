/*
 * Turns a JSON object whose only known key is "result" into a RumParser and back. The nested
 * Result is parsed by the Result adapter from Moshi, and any other key is skipped. A bitmask notes
 * whether "result" was read. If it was, the plain constructor is called. If not, Kotlin's
 * default-arguments constructor is found by reflection, kept for reuse, and supplies Result().
 * Writing always emits the "result" key.
 */
package tv.alnera.vitrinaevents.rumAnalytics.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RumParserJsonAdapter(moshi: Moshi) : JsonAdapter<RumParser>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<Result> = moshi.adapter(Result::class.java, emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<RumParser>? = null

    override fun fromJson(reader: JsonReader): RumParser {
        var resultValue: Result? = null
        // Bit 0 stays set while "result" is absent, telling the default-arguments constructor to
        // use Result().
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = resultAdapter.fromJson(reader)
                    if (_value == null) {
                        // An explicit JSON null for "result" throws rather than using the default.
                        throw Util.unexpectedNull("result", "result", reader)
                    } else {
                        resultValue = _value
                    }
                    // Mark resultValue as present
                    mask0 = 4294967294.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 (4294967294.toInt()) means bit 0 was cleared, so resultValue holds a parsed value and
        // the !! cannot fail.
        val _result = if (mask0 == 4294967294.toInt()) {
            val result = resultValue!!
            RumParser(
                result = result
            )
        } else   {
            // The lookup happens at most once per adapter in the common case; concurrent first
            // reads may each perform it before one stores it.
            val constructor = this.constructorRef ?: RumParser::class.java.getDeclaredConstructor(
                Result::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's order: the value, the mask and a null
            // marker.
            constructor.newInstance(
                resultValue,
                mask0,
                null
            )
        }

        return _result
    }

    override fun toJson(writer: JsonWriter, value_: RumParser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * 31 matches the length of "GeneratedJsonAdapter(RumParser)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("RumParser").append(')') }
}
