/*
 * Reads and writes NodrSegmentDownloadParams as a JSON object with four required keys. fromJson
 * collects each recognized value into a local and skips unknown keys. It builds the object only
 * after endObject, and throws if any key was absent or null. toJson writes the same four keys in a
 * fixed order.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dorsaren.core.SegmentId

class NodrSegmentDownloadParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NodrSegmentDownloadParams>() {
  /**
   * These index positions drive branches 0 to 3 of the when below, so the two lists must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segmentId", "type", "url",
      "timeout")

  private val segmentIdAdapter: JsonAdapter<SegmentId> = moshi.adapter(SegmentId::class.java,
      emptySet(), "segmentId")

  /**
   * Shared by type and url, since both are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeout")

  override fun fromJson(reader: JsonReader): NodrSegmentDownloadParams {
    var segmentId: SegmentId? = null
    var type: String? = null
    var url: String? = null
    var timeout: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> segmentId = segmentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId", "segmentId", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // Timeout uses the primitive long adapter, so unlike the timeout in
        // DownloadRequestDataDtoJsonAdapter, a null value here throws.
        3 -> timeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input holding only segmentId and url, both type and timeout are missing, but only type
    // is reported because the arguments are evaluated in order.
    return NodrSegmentDownloadParams(
        segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NodrSegmentDownloadParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("segmentId")
    segmentIdAdapter.toJson(writer, value_.segmentId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("timeout")
    longAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }

  /**
   * 47 equals the 21-character prefix plus the 25-character class name plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("NodrSegmentDownloadParams").append(')') }
}
