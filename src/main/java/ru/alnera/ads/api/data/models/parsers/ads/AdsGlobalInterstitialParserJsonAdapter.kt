/*
 * Reads and writes AdsGlobalInterstitialParser as a JSON object with keys timer, interval and
 * show_skip. fromJson reads the whole object first, putting each value into a nullable local. It
 * builds the data class only after that, so a missing key fails at the end and not partway through
 * the read. toJson writes the three keys in a fixed order through the same two delegate adapters.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdsGlobalInterstitialParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsGlobalInterstitialParser>() {
    /**
     * selectName returns a key's position in this list, so the when branches 0, 1 and 2 must stay
     * in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timer", "interval", "show_skip")

    /**
     * One Long adapter serves both timer and interval.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "timer"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "showSkip"
    )

    override fun fromJson(reader: JsonReader): AdsGlobalInterstitialParser {
        var timer: Long? = null
        var interval: Long? = null
        var showSkip: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws right away; a repeated key simply overwrites the
                // earlier value.
                0 -> timer = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timer",
                    "timer", reader)
                1 -> interval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "interval", "interval", reader)
                2 -> showSkip = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("showSkip", "show_skip", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched key in place, so skipName drops the key and
                    // skipValue then drops its value, nested or not.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdsGlobalInterstitialParser(
                timer = timer ?: throw Util.missingProperty("timer", "timer", reader),
                interval = interval ?: throw Util.missingProperty("interval", "interval",
                    reader),
                showSkip = showSkip ?: throw Util.missingProperty("showSkip", "show_skip", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: AdsGlobalInterstitialParser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timer")
        longAdapter.toJson(writer, value.timer)
        writer.name("interval")
        longAdapter.toJson(writer, value.interval)
        writer.name("show_skip")
        booleanAdapter.toJson(writer, value.showSkip)
        writer.endObject()
    }

    /**
     * The capacity 49 is the exact text length: 21 for the prefix, 27 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AdsGlobalInterstitialParser").append(')')
    }
}
