/*
 * Reads and writes ManifestRequestParams as a JSON object with url, cleanedUrl, timeslot and
 * segmentType. One String adapter serves both text fields, while primitive long and int adapters
 * handle the numbers. Reading accepts keys in any order, skips unknown ones, and builds the params
 * only after all four were seen.
 */
package com.dorsaren.core.webview.messages.to_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ManifestRequestMessage_ManifestRequestParamsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<ManifestRequestMessage.ManifestRequestParams>() {
	/**
	 * Order here fixes the selectName indexes: url 0, cleanedUrl 1, timeslot 2, segmentType 3, and
	 * -1 for anything else.
	 */
	private val options: JsonReader.Options =
			JsonReader.Options.of("url", "cleanedUrl", "timeslot", "segmentType")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	    "url")

	private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
	    emptySet(), "timeslot")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
	    emptySet(), "segmentType")

	override fun toString(): String = buildString(66) {
			append("GeneratedJsonAdapter(").append("ManifestRequestMessage.ManifestRequestParams")
			append(')')
		}

	override fun fromJson(reader: JsonReader): ManifestRequestMessage.ManifestRequestParams {
		var url: String? = null
		var cleanedUrl: String? = null
		// Boxed nullable locals let the code tell an absent key from a real 0.
		var timeslot: Long? = null
		var segmentType: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 ->
					url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
				            reader)
				1 ->
					cleanedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cleanedUrl",
				            "cleanedUrl", reader)
				2 ->
					timeslot = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeslot",
				            "timeslot", reader)
				3 ->
					segmentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentType",
				            "segmentType", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// All four keys are required even though the two-argument constructor defaults the
		// numbers: {"url":"u","cleanedUrl":"c"} throws missingProperty for timeslot rather than
		// reading it as 0.
		return ManifestRequestMessage.ManifestRequestParams(
			url = url ?: throw Util.missingProperty("url", "url", reader),
			cleanedUrl = cleanedUrl ?: throw Util.missingProperty("cleanedUrl", "cleanedUrl", reader),
			timeslot = timeslot ?: throw Util.missingProperty("timeslot", "timeslot", reader),
			segmentType = segmentType ?: throw Util.missingProperty("segmentType", "segmentType", reader)
		)
	}

	override fun toJson(writer: JsonWriter,
	    value_: ManifestRequestMessage.ManifestRequestParams?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("url")
		stringAdapter.toJson(writer, value_.url)
		writer.name("cleanedUrl")
		stringAdapter.toJson(writer, value_.cleanedUrl)
		// The numbers are always written, so a message from create carries "timeslot":0 and
		// "segmentType":0.
		writer.name("timeslot")
		longAdapter.toJson(writer, value_.timeslot)
		writer.name("segmentType")
		intAdapter.toJson(writer, value_.segmentType)
		writer.endObject()
	}
}
