/*
 * Turns a JSON object with one "tracking" key into a Result and back. The nested object is handed
 * to the Tracking adapter that the Moshi instance supplies. fromJson reads the object once and
 * records in a bitmask whether "tracking" was seen. It then calls either the plain constructor or
 * Kotlin's default-arguments constructor, which it finds by reflection and caches. toJson always
 * writes the key, even when the value equals its default.
 */
package tv.alnera.vitrinaevents.rumAnalytics.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("tracking")

    private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java, emptySet(), "tracking")

    @Volatile
    private var constructorRef: Constructor<Result>? = null

    override fun fromJson(reader: JsonReader): Result {
        var trackingValue: Tracking? = null
        // Bit 0 set means the tracking argument must take its default; -1 starts with every bit
        // set.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = trackingAdapter.fromJson(reader)
                    if (_value == null) {
                        // A present but null "tracking" fails the read instead of falling back to
                        // the default.
                        throw Util.unexpectedNull("tracking", "tracking", reader)
                    } else {
                        trackingValue = _value
                    }
                    // Mark trackingValue as present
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
        // 4294967294.toInt() is -2, bit 0 cleared, so this branch runs only when "tracking"
        // appeared; if the key repeats, the last value wins.
        val _result = if (mask0 == 4294967294.toInt()) {
            val tracking = trackingValue!!
            Result(
                tracking = tracking
            )
        } else   {
            val constructor = this.constructorRef ?: Result::class.java.getDeclaredConstructor(
                Tracking::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // With mask -1 the constructor ignores the null trackingValue and builds Tracking();
            // the trailing null fills the marker parameter.
            constructor.newInstance(
                trackingValue,
                mask0,
                null
            )
        }

        return _result
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Result)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Result").append(')') }
}
