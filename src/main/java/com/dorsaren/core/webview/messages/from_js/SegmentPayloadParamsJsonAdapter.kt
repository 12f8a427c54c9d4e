/*
 * Converts between a JSON object with the keys segmentId, payload and encoding and a
 * SegmentPayloadParams value, in both directions. fromJson accepts the keys in any order and keeps
 * each decoded value in a nullable local until the object closes, then builds the instance. toJson
 * writes the same three keys back in a fixed order. Both directions hand the field values to
 * adapters that are looked up once from the Moshi instance when this adapter is constructed.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.SegmentId

class SegmentPayloadParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SegmentPayloadParams>() {
    /**
     * Each name's position in this list is the number selectName returns in fromJson, so
     * reordering the list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("segmentId", "payload", "encoding")

    private val segmentIdAdapter: JsonAdapter<SegmentId> = moshi.adapter(SegmentId::class.java, emptySet(), "segmentId")
    /**
     * One String adapter serves both payload and encoding, because the two fields share a type and
     * have no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): SegmentPayloadParams {
        // The locals start as null so that, after the loop, a missing key can be told apart from a
        // present one; if a key repeats, the later value overwrites the earlier one.
        var segmentId: SegmentId? = null
        var payload: String? = null
        var encoding: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the three keys throws at once; it is not
                // treated as an absent key.
                0 ->
                    segmentId =
                        segmentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "segmentId",
                            "segmentId",
                            reader,
                        )

                1 ->
                    payload =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader,
                        )

                2 ->
                    encoding =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "encoding",
                            "encoding",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws here with the property's name, so all three keys are
        // required.
        return SegmentPayloadParams(
            segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
            encoding = encoding ?: throw Util.missingProperty("encoding", "encoding", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SegmentPayloadParams?,
    ) {
        if (value_ == null) {
            // A null value cannot be written directly; callers that need nullable output wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segmentId")
        segmentIdAdapter.toJson(writer, value_.segmentId)
        writer.name("payload")
        stringAdapter.toJson(writer, value_.payload)
        writer.name("encoding")
        stringAdapter.toJson(writer, value_.encoding)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            // Builds "GeneratedJsonAdapter(SegmentPayloadParams)", which is exactly 42 characters,
            // the capacity passed to buildString.
            append("GeneratedJsonAdapter").append('(').append("SegmentPayloadParams").append(')')
        }
}
