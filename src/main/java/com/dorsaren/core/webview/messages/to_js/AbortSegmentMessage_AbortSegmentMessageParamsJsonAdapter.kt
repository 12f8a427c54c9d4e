/*
 * Reads and writes AbortSegmentMessageParams as a JSON object with one key, segmentId. Reading
 * walks the object once, matches each name against a prebuilt options table and hands the value to
 * the SegmentId adapter obtained from Moshi. The params object is built only after endObject, so a
 * read error returns no half-made object. Writing emits the same single key.
 */
package com.dorsaren.core.webview.messages.to_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.SegmentId

class AbortSegmentMessage_AbortSegmentMessageParamsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AbortSegmentMessage.AbortSegmentMessageParams>() {
	private val options: JsonReader.Options = JsonReader.Options.of("segmentId")

	private val segmentIdAdapter: JsonAdapter<SegmentId> = moshi.adapter(SegmentId::class.java,
	    emptySet(), "segmentId")

	override fun toString(): String = buildString(67) {
			append("GeneratedJsonAdapter(").append("AbortSegmentMessage.AbortSegmentMessageParams")
			append(')')
		}

	override fun fromJson(reader: JsonReader): AbortSegmentMessage.AbortSegmentMessageParams {
		var segmentId: SegmentId? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName gives 0 for segmentId and -1 for any other name, which is then skipped
			// together with its value.
			when (reader.selectName(options)) {
				0 ->
					segmentId = segmentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId",
			            "segmentId", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A missing segmentId key throws here; if the key repeats, its last value is kept.
		return AbortSegmentMessage.AbortSegmentMessageParams(
			segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: AbortSegmentMessage.AbortSegmentMessageParams?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("segmentId")
		segmentIdAdapter.toJson(writer, value_.segmentId)
		writer.endObject()
	}
}
