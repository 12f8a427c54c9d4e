/*
 * Converts CdnSegmentDownloadParams to and from JSON objects with the keys segmentId, type and
 * url. Reading matches each key against a prebuilt option table and hands each value to a Moshi
 * adapter for SegmentId or String. The object is built only after the whole JSON object has been
 * read. Writing emits the three keys in a fixed order using the same adapters.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.SegmentId

class CdnSegmentDownloadParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CdnSegmentDownloadParams>() {
    /**
     * selectName returns 0, 1 or 2 in this key order, so the when branches in fromJson depend on
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("segmentId", "type", "url")

    private val segmentIdAdapter: JsonAdapter<SegmentId> =
        moshi.adapter(SegmentId::class.java, emptySet(), "segmentId")

    /**
     * This one String adapter serves both type and url.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CdnSegmentDownloadParams").append(')')
    }

    override fun fromJson(reader: JsonReader): CdnSegmentDownloadParams {
        var segmentId: SegmentId? = null
        var type: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // segmentId
                    segmentId = segmentIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("segmentId", "segmentId", reader)
                }
                1 -> {
                    // type
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    // url
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the JSON throws missingProperty here, whereas an explicit JSON null
        // has already thrown unexpectedNull while reading.
        return CdnSegmentDownloadParams(
            segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CdnSegmentDownloadParams?) {
        if (value_ == null) {
            // A null value cannot be written as an object, so callers must wrap this adapter to
            // allow nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("segmentId")
        segmentIdAdapter.toJson(writer, value_.segmentId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
