/*
 * Reads and writes InterstitialData as a JSON object with three required keys. fromJson matches
 * each key to its index in options and parses timer and interval through one shared String adapter
 * and show_skip through a Boolean adapter. It builds the object only after endObject, so presence
 * is checked once the whole object has been read. Unknown keys are skipped. Explicit nulls and
 * missing keys both raise errors that name the Kotlin property and its JSON key. toJson emits the
 * keys in a fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InterstitialDataJsonAdapter(moshi: Moshi) : JsonAdapter<InterstitialData>() {

    /** Configuration for parsing a record of InterstitialData. */
    private val options: JsonReader.Options =
        JsonReader.Options.of("timer", "interval", "show_skip")

    /** Adapter for deserializing "timer" of InterstitialData record. */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "timer")

    /** Adapter for deserializing "showSkip" of InterstitialData record. */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showSkip")

    override fun fromJson(reader: JsonReader): InterstitialData {
        var timer: String? = null
        var interval: String? = null
        var showSkip: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index order follows options: 0 timer, 1 interval, 2 show_skip; -1 means any other
            // key.
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    timer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timer", "timer", reader)
                }

                1 -> {
                    // interval reuses the String adapter declared for timer, since both hold plain
                    // strings.
                    interval = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interval", "interval", reader)
                }

                2 -> {
                    // The error carries both showSkip and show_skip because the JSON key differs
                    // from the property name.
                    showSkip = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showSkip", "show_skip", reader)
                }

                else -> {
                }
            }
        }
        reader.endObject()
        // For example, {"timer":"5","interval":"30"} is read fully and then fails here on showSkip
        // as missing.
        return InterstitialData(
            timer = timer ?: throw Util.missingProperty("timer", "timer", reader),
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
            showSkip = showSkip ?: throw Util.missingProperty("showSkip", "show_skip", reader)
        )
    }

    /**
     * A null value is rejected; callers needing JSON null must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: InterstitialData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timer")
        stringAdapter.toJson(writer, value.timer)
        writer.name("interval")
        stringAdapter.toJson(writer, value.interval)
        writer.name("show_skip")
        booleanAdapter.toJson(writer, value.showSkip)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("InterstitialData").append(')')
    }
}
