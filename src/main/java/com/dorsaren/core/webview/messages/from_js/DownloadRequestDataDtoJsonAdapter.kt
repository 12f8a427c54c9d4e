/*
 * Converts between a JSON object and DownloadRequestDataDto in both directions through Moshi.
 * Reading matches each key against options and passes the value to a per-type adapter that is
 * built once in the constructor. Every field except timeout must be present and non-null, and
 * unknown keys are skipped. Writing emits all seven keys in a fixed order.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadRequestDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadRequestDataDto>() {
  /**
   * Names are matched by position, so this order must stay aligned with branches 0 to 6 in
   * fromJson's when; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "uri", "quality", "type",
      "duration", "bufferSize", "timeout")

  /**
   * One string adapter serves both url and uri, just as intAdapter serves both quality and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quality")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "bufferSize")

  /**
   * Built from the boxed Long class, so a JSON null is read as null for timeout instead of
   * failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timeout")

  override fun fromJson(reader: JsonReader): DownloadRequestDataDto {
    var url: String? = null
    var uri: String? = null
    var quality: Int? = null
    var type: Int? = null
    var duration: Long? = null
    var bufferSize: Float? = null
    // Each local starts as null to mark its key as not yet seen; a repeated key overwrites the
    // earlier value.
    var timeout: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> uri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uri", "uri", reader)
        2 -> quality = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality",
            "quality", reader)
        3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        4 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        5 -> bufferSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferSize",
            "bufferSize", reader)
        // This is the only branch without a null check, so an explicit null and a missing key both
        // leave timeout null.
        6 -> timeout = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked in argument order, so for {"url":"a","quality":1} the exception
    // names uri, the first absent one.
    return DownloadRequestDataDto(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
        quality = quality ?: throw Util.missingProperty("quality", "quality", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        bufferSize = bufferSize ?: throw Util.missingProperty("bufferSize", "bufferSize", reader),
        timeout = timeout
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadRequestDataDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("uri")
    stringAdapter.toJson(writer, value_.uri)
    writer.name("quality")
    intAdapter.toJson(writer, value_.quality)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("bufferSize")
    floatAdapter.toJson(writer, value_.bufferSize)
    writer.name("timeout")
    // A null timeout is passed through as null; whether the key then appears in the output depends
    // on the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.timeout)
    writer.endObject()
  }

  /**
   * The capacity of 44 is the exact length of the result: 21 characters of prefix, 22 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DownloadRequestDataDto").append(')') }
}
