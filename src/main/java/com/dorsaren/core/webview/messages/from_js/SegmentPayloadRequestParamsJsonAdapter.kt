/*
 * Reads and writes SegmentPayloadRequestParams as a JSON object with a required segmentId and an
 * optional ws flag. fromJson uses a bit mask to record whether the defaulted ws parameter was
 * present. If ws was present, it calls the ordinary constructor. If not, it calls the class's
 * synthetic defaults constructor through reflection, so ws takes its declared default. That
 * reflected constructor is looked up on first need and cached for later calls.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.SegmentId
import java.lang.reflect.Constructor

class SegmentPayloadRequestParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SegmentPayloadRequestParams>() {
    private val options: JsonReader.Options = JsonReader.Options.of("segmentId", "ws")

    private val segmentIdAdapter: JsonAdapter<SegmentId> = moshi.adapter(SegmentId::class.java, emptySet(), "segmentId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "ws")

    @Volatile
    private var constructorRef: Constructor<SegmentPayloadRequestParams>? = null

    override fun fromJson(reader: JsonReader): SegmentPayloadRequestParams {
        var segmentId: SegmentId? = null
        // This false is not what the object receives when ws is absent; in that case the mask
        // tells the defaults constructor to use the declared default instead.
        var ws: Boolean? = false
        // With every bit set, each defaulted parameter counts as missing; bit 1 (value 2) stands
        // for ws.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    segmentId =
                        segmentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "segmentId",
                            "segmentId",
                            reader,
                        )

                1 -> {
                    ws = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ws", "ws", reader)
                    // Mark the defaulted "ws" parameter as present.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -3 means ws was read from the JSON, so ws is non-null here because it was
        // assigned from a non-null read.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SegmentPayloadRequestParams(
                segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
                ws = ws!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor, then return.
            val localConstructor =
                this.constructorRef ?: SegmentPayloadRequestParams::class.java.getDeclaredConstructor(
                    SegmentId::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The arguments follow the synthetic signature: the field values, then the mask (a set
            // bit means "use the default"), then null for the marker parameter.
            return localConstructor.newInstance(
                segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
                ws,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SegmentPayloadRequestParams?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segmentId")
        segmentIdAdapter.toJson(writer, value_.segmentId)
        writer.name("ws")
        // ws is always written, even when it equals the default, so the output always contains
        // both keys.
        booleanAdapter.toJson(writer, value_.ws)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter").append('(').append("SegmentPayloadRequestParams").append(')')
        }
}
