/*
 * Reads and writes BypassMessage.Params as a JSON object with url and cleanedUrl. Both fields go
 * through one shared String adapter. Reading collects them into nullable locals in any key order
 * and builds Params only after the object ends.
 */
package com.dorsaren.core.webview.messages.to_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BypassMessage_ParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BypassMessage.Params>() {
	/**
	 * selectName returns 0 for url, 1 for cleanedUrl and -1 for unknown names, which are skipped.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("url", "cleanedUrl")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	    "url")

	override fun toString(): String = buildString(42) {
			append("GeneratedJsonAdapter(").append("BypassMessage.Params").append(')')
		}

	override fun fromJson(reader: JsonReader): BypassMessage.Params {
		var url: String? = null
		var cleanedUrl: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 ->
					url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
				            reader)
				1 ->
					cleanedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cleanedUrl",
				            "cleanedUrl", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both keys are required: {"url":"a"} alone fails here on cleanedUrl, while an explicit
		// null fails earlier inside the loop.
		return BypassMessage.Params(
			url = url ?: throw Util.missingProperty("url", "url", reader),
			cleanedUrl = cleanedUrl ?: throw Util.missingProperty("cleanedUrl", "cleanedUrl", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: BypassMessage.Params?) {
		// Nulls are rejected outright; wrap the adapter with nullSafe() to write null.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("url")
		stringAdapter.toJson(writer, value_.url)
		writer.name("cleanedUrl")
		stringAdapter.toJson(writer, value_.cleanedUrl)
		writer.endObject()
	}
}
