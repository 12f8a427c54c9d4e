/*
 * Maps AdsGlobalPreloadAdsParser to and from a JSON object with the keys timeout, count and
 * block_timeout, all read and written through one shared long adapter. fromJson fills three
 * nullable locals while scanning the object in any key order. It then builds the model only if
 * every local was set. toJson emits the keys in a fixed order.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdsGlobalPreloadAdsParserJsonAdapter(moshi: Moshi) : JsonAdapter<AdsGlobalPreloadAdsParser>() {
    /**
     * The order here fixes the selectName indices: 0 is timeout, 1 is count and 2 is
     * block_timeout.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeout", "count",
        "block_timeout")

    /**
     * One adapter serves all three fields because each is a primitive long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "timeout")

    public override fun fromJson(reader: JsonReader): AdsGlobalPreloadAdsParser {
        var timeout: Long? = null
        var count: Long? = null
        var blockTimeout: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // With {"count": 5, "timeout": 10, "block_timeout": 3} the indices come back as 1, 0
            // and 2, so the key order in the input does not matter.
            when (reader.selectName(options)) {
                0 -> timeout = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("timeout", "timeout", reader)
                1 -> count = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("count", "count", reader)
                2 -> blockTimeout = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("blockTimeout", "block_timeout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so an input missing both count and timeout reports timeout.
        return AdsGlobalPreloadAdsParser(
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            blockTimeout = blockTimeout ?: throw Util.missingProperty("blockTimeout",
                "block_timeout", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdsGlobalPreloadAdsParser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeout")
        longAdapter.toJson(writer, value_.timeout)
        writer.name("count")
        longAdapter.toJson(writer, value_.count)
        writer.name("block_timeout")
        longAdapter.toJson(writer, value_.blockTimeout)
        writer.endObject()
    }

    public override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AdsGlobalPreloadAdsParser").append(')')
    }
}
