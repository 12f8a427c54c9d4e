/*
 * Reads and writes TrackingDto as a JSON object with Moshi. fromJson scans keys in any order
 * through the options table, hands each value to a per-field adapter and skips unknown keys. After
 * the loop it checks the required fields and builds the object, either directly or through
 * Kotlin's defaults constructor, depending on whether the optional frequency key appeared. toJson
 * writes all three keys in a fixed order.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TrackingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingDto>() {

    /**
     * The index order here sets the branches in fromJson: 0 is the heartbeat, 1 the failed-sending
     * frequency, 2 the events.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "heartbeat_period_sec",
        "ad_tracking_failed_sending_frequency",
        "events"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "heartbeatPeriod"
    )

    /**
     * A boxed Long type, so that a JSON null can be read into the optional field.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "adTrackingFailedSendingFrequency"
    )

    private val eventsDtoAdapter: JsonAdapter<EventsDto> = moshi.adapter(
        EventsDto::class.java,
        emptySet(),
        "events"
    )

	/**
	 * The reflective defaults constructor is looked up on first need and then cached; volatile
	 * makes the stored reference visible to other threads.
	 */
	@Volatile
    private var constructorRef: Constructor<TrackingDto>? = null

    override fun fromJson(reader: JsonReader): TrackingDto {
        var heartbeatPeriod: Long? = null
        var adTrackingFailedSendingFrequency: Long? = null
        var events: EventsDto? = null
        // Bit 1 set means the optional frequency was not seen, so its declared default must apply;
        // -1 has every bit set.
        var mask = -1

        reader.beginObject()
        // A repeated key overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    heartbeatPeriod = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here; an absent key is
                    // caught after the loop.
                    if (heartbeatPeriod == null) {
                        throw Util.unexpectedNull("heartbeatPeriod", "heartbeat_period_sec", reader)
                    }
                }
                1 -> {
                    adTrackingFailedSendingFrequency = nullableLongAdapter.fromJson(reader)
                    // -3 is -1 with bit 1 cleared, which marks the second parameter as supplied
                    // even when the JSON value was null.
                    mask = -3
                }
                2 -> {
                    events = eventsDtoAdapter.fromJson(reader)
                    if (events == null) {
                        throw Util.unexpectedNull("events", "events", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are consumed so the reader is positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The frequency key was seen, so every value is known and the plain constructor is called
        // without reflection.
        if (mask == -3) {
            if (heartbeatPeriod == null) {
                throw Util.missingProperty("heartbeatPeriod", "heartbeat_period_sec", reader)
            }
            if (events == null) {
                throw Util.missingProperty("events", "events", reader)
            }

            return TrackingDto(
                heartbeatPeriod = heartbeatPeriod,
                adTrackingFailedSendingFrequency = adTrackingFailedSendingFrequency,
                events = events
            )
        }

        // The frequency key was absent, so the constructor that takes a mask and a marker lets
        // Kotlin fill the frequency with its default, null.
        val localConstructor = this.constructorRef ?: TrackingDto::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            Long::class.javaObjectType,
            EventsDto::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }

        if (heartbeatPeriod == null) {
            throw Util.missingProperty("heartbeatPeriod", "heartbeat_period_sec", reader)
        }
        if (events == null) {
            throw Util.missingProperty("events", "events", reader)
        }

        // Mask is -1 here, so bit 1 makes the constructor ignore the passed null and use the
        // default.
        return localConstructor.newInstance(
            heartbeatPeriod,
            adTrackingFailedSendingFrequency,
            events,
            mask,
            null
        )
    }

    /**
     * Keys are written in a fixed order whatever the input order was; a null value must be handled
     * by a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: TrackingDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("heartbeat_period_sec")
        longAdapter.toJson(writer, value_.heartbeatPeriod)
        writer.name("ad_tracking_failed_sending_frequency")
        nullableLongAdapter.toJson(writer, value_.adTrackingFailedSendingFrequency)
        writer.name("events")
        eventsDtoAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(TrackingDto)"
    }
}
