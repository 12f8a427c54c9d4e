/*
 * Converts between AdsGlobalPauserollParser and a JSON object whose single known key,
 * pauseroll_timeout, holds a long. Moshi's long adapter handles that value in both directions.
 * fromJson scans the object's names, keeps the last value seen for the key, and rejects a value
 * that is null or absent. toJson writes that one key back.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdsGlobalPauserollParserJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdsGlobalPauserollParser>() {
    /**
     * Index 0 in selectName results maps to pauseroll_timeout, and any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pauseroll_timeout")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "pauserollTimeout")

    public override fun fromJson(reader: JsonReader): AdsGlobalPauserollParser {
        var pauserollTimeout: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"pauseroll_timeout": 30, "x": 1} this returns 0 and then -1, so 30 is kept and
            // x is skipped.
            when (reader.selectName(options)) {
                0 -> pauserollTimeout = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("pauserollTimeout", "pauseroll_timeout", reader)
                -1 -> {
                    // A -1 result leaves the name unread, so the name must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdsGlobalPauserollParser(
            pauserollTimeout = pauserollTimeout ?: throw
                    Util.missingProperty("pauserollTimeout", "pauseroll_timeout", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdsGlobalPauserollParser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pauseroll_timeout")
        longAdapter.toJson(writer, value_.pauserollTimeout)
        writer.endObject()
    }

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdsGlobalPauserollParser").append(')')
    }
}
