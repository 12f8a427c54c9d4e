/*
 * Decodes and encodes SegmentStatParams as a JSON object with four required keys: a numeric
 * timestamp and three nested objects. fromJson accepts the keys in any order and passes each
 * nested object to the adapter Moshi supplies for that DTO type. It builds the result only after
 * the object closes and all four values are present. toJson mirrors this, writing the keys in a
 * fixed order through the same four adapters.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentStatParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SegmentStatParams>() {
    /**
     * Each name's position is its branch number in fromJson's when, from 0 for timestamp to 3 for
     * timings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "result", "request", "timings")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")
    /**
     * The nested adapters are resolved once, when this adapter is constructed, and reused on every
     * call; a DTO type that Moshi cannot handle fails at that point rather than at the first
     * parse.
     */
    private val segmentStatResultDtoAdapter: JsonAdapter<SegmentStatResultDto> =
        moshi.adapter(SegmentStatResultDto::class.java, emptySet(), "result")
    private val downloadRequestDataDtoAdapter: JsonAdapter<DownloadRequestDataDto> =
        moshi.adapter(DownloadRequestDataDto::class.java, emptySet(), "request")
    private val requestTimingDtoAdapter: JsonAdapter<RequestTimingDto> =
        moshi.adapter(RequestTimingDto::class.java, emptySet(), "timings")

    override fun fromJson(reader: JsonReader): SegmentStatParams {
        // The locals start as null so that missing keys can be detected after the loop; a repeated
        // key overwrites the earlier value.
        var timestamp: Long? = null
        var result: SegmentStatResultDto? = null
        var request: DownloadRequestDataDto? = null
        var timings: RequestTimingDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    timestamp =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader,
                        )

                // A nested value that is JSON null throws here, naming the key, instead of leaving
                // the field unset.
                1 ->
                    result =
                        segmentStatResultDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "result",
                            "result",
                            reader,
                        )

                2 ->
                    request =
                        downloadRequestDataDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "request",
                            "request",
                            reader,
                        )

                3 ->
                    timings =
                        requestTimingDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timings",
                            "timings",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unknown keys of any shape are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run in argument order; for example, an object with only timestamp
        // and result fails on request, even though timings is also missing.
        return SegmentStatParams(
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader),
            request = request ?: throw Util.missingProperty("request", "request", reader),
            timings = timings ?: throw Util.missingProperty("timings", "timings", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SegmentStatParams?,
    ) {
        // A null value cannot be written directly; nullable output needs this adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are written in a fixed order, whatever order they had when the value was read.
        writer.beginObject()
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("result")
        segmentStatResultDtoAdapter.toJson(writer, value_.result)
        writer.name("request")
        downloadRequestDataDtoAdapter.toJson(writer, value_.request)
        writer.name("timings")
        requestTimingDtoAdapter.toJson(writer, value_.timings)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            // "GeneratedJsonAdapter(SegmentStatParams)" is 39 characters, which matches the
            // capacity passed to buildString.
            append("GeneratedJsonAdapter").append('(').append("SegmentStatParams").append(')')
        }
}
