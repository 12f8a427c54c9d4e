/*
 * Turns a JSON object with "heartbeat_period_sec" and "events" into a Tracking and back. Each key
 * is read through its own Moshi adapter, and unknown keys are skipped. Every key that is read
 * clears one bit of a mask. If both bits are cleared, the plain constructor is called. Otherwise
 * the mask goes to Kotlin's default-arguments constructor, which is found by reflection, kept for
 * reuse, and supplies 0 or an empty map for the missing fields. toJson writes both keys every
 * time.
 */
package tv.alnera.vitrinaevents.rumAnalytics.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingJsonAdapter(moshi: Moshi) : JsonAdapter<Tracking>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("heartbeat_period_sec", "events")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "heartbeatPeriodSec")

    /**
     * MutableMap and MutableList map to java.util.Map and java.util.List on the JVM, so this
     * adapter reads an object whose values are arrays of strings.
     */
    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> = moshi.adapter(Types.newParameterizedType(
        MutableMap::class.java,
        String::class.java,
        Types.newParameterizedType(MutableList::class.java, String::class.java)), emptySet(), "event")

    @Volatile
    private var constructorRef: Constructor<Tracking>? = null

    override fun fromJson(reader: JsonReader): Tracking {
        // Starts at 0L, not null, so the reflective call can pass it to the primitive long
        // parameter when the key is missing; the default then replaces it.
        var heartbeatPeriodSecValue: Long? = 0L
        var eventValue: Map<String, List<String>>? = null
        // Bit 0 tracks heartbeat_period_sec and bit 1 tracks events; a set bit means "use the
        // default".
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val _value = longAdapter.fromJson(reader)
                    if (_value == null) {
                        // A JSON null here is rejected; only an absent key gets the default.
                        throw Util.unexpectedNull("heartbeatPeriodSec",
                            "heartbeat_period_sec", reader)
                    } else {
                        heartbeatPeriodSecValue = _value
                    }
                    // Mark heartbeatPeriodSecValue as present
                    mask0 = mask0 and 4294967294.toInt()
                }

                // ANDing with 4294967293.toInt() (-3) clears only bit 1 and leaves the heartbeat
                // bit as it was, so the two keys can arrive in either order.
                1 -> {
                    val _value = mapOfStringListOfStringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("event", "events", reader)
                    } else {
                        eventValue = _value
                    }
                    // Mark eventValue as present
                    mask0 = mask0 and 4294967293.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has both low bits cleared. For {"events":{"play":["u"]}} the mask is -1 and -3 = -3,
        // so the else branch runs and heartbeat becomes 0.
        val _result = if (mask0 == 4294967292.toInt()) {
            val heartbeatPeriodSec = heartbeatPeriodSecValue!!
            Tracking(
                heartbeatPeriodSec = heartbeatPeriodSec,
                event = eventValue!!
            )
        } else   {
            val constructor = this.constructorRef ?: Tracking::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // eventValue may be null here only when bit 1 is still set, so the constructor
            // replaces it with emptyMap().
            constructor.newInstance(
                heartbeatPeriodSecValue,
                eventValue,
                mask0,
                null
            )
        }

        return _result
    }

    override fun toJson(writer: JsonWriter, value_: Tracking?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("heartbeat_period_sec")
        // A default Tracking is written as heartbeat 0 and an empty events object, not omitted.
        longAdapter.toJson(writer, value_.heartbeatPeriodSec)
        writer.name("events")
        mapOfStringListOfStringAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    /**
     * 30 is the length of "GeneratedJsonAdapter(Tracking)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Tracking").append(')') }
}
