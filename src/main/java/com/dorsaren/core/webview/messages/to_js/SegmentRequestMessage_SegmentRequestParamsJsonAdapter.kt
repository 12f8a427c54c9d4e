/*
 * Converts SegmentRequestParams to and from a flat JSON object with six keys, sharing one String,
 * one Int and one Long adapter among the fields. fromJson collects each key into a nullable local,
 * whatever the key order, and builds the params only after endObject. A null or absent field
 * therefore throws instead of taking a default.
 */
package com.dorsaren.core.webview.messages.to_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentRequestMessage_SegmentRequestParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SegmentRequestMessage.SegmentRequestParams>() {
  /**
   * The order of these names sets the indices 0 to 5 that selectName returns in fromJson. Changing
   * the order means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "cleanedUrl", "segmentType", "timeslot",
      "quality", "bufferSize")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Used for both segmentType and quality; longAdapter below likewise serves both timeslot and
   * bufferSize.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "segmentType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeslot")


  override fun fromJson(reader: JsonReader): SegmentRequestMessage.SegmentRequestParams {
    reader.beginObject()
    var value__url: String? = null
    var value__cleanedUrl: String? = null
    var value__segmentType: Int? = null
    var value__timeslot: Long? = null
    var value__quality: Int? = null
    var value__bufferSize: Long? = null
    // If a key appears twice, its last value wins. Any key not in options gets index -1 and is
    // skipped together with its value.
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        // A JSON null throws unexpectedNull naming that field, so {"url": null} fails here before
        // any later keys are read.
        0 -> value__url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> value__cleanedUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cleanedUrl", "cleanedUrl", reader)
        2 -> value__segmentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentType", "segmentType", reader)
        3 -> value__timeslot = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeslot", "timeslot", reader)
        4 -> value__quality = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality", "quality", reader)
        5 -> value__bufferSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferSize", "bufferSize", reader)
        -1 -> reader.skipName().also { reader.skipValue() }
      }
    }
    reader.endObject()
    // Any local still null here means its key was absent, and missingProperty throws. The
    // arguments are checked in declaration order, so the first absent field is the one reported.
    return SegmentRequestMessage.SegmentRequestParams(
        url = value__url ?: throw Util.missingProperty("url", "url", reader),
        cleanedUrl = value__cleanedUrl ?: throw Util.missingProperty("cleanedUrl", "cleanedUrl",
        reader),
        segmentType = value__segmentType ?: throw Util.missingProperty("segmentType", "segmentType",
        reader),
        timeslot = value__timeslot ?: throw Util.missingProperty("timeslot", "timeslot", reader),
        quality = value__quality ?: throw Util.missingProperty("quality", "quality", reader),
        bufferSize = value__bufferSize ?: throw Util.missingProperty("bufferSize", "bufferSize",
        reader),
    )
  }


  override fun toJson(writer: JsonWriter, value_: SegmentRequestMessage.SegmentRequestParams?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null, so toJson always writes all six keys, in declaration order.
    writer.beginObject()
    writer.name("url")
    this.stringAdapter.toJson(writer, value_.url)
    writer.name("cleanedUrl")
    this.stringAdapter.toJson(writer, value_.cleanedUrl)
    writer.name("segmentType")
    this.intAdapter.toJson(writer, value_.segmentType)
    writer.name("timeslot")
    this.longAdapter.toJson(writer, value_.timeslot)
    writer.name("quality")
    this.intAdapter.toJson(writer, value_.quality)
    writer.name("bufferSize")
    this.longAdapter.toJson(writer, value_.bufferSize)
    writer.endObject()
  }


  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("SegmentRequestMessage.SegmentRequestParams").append(')')
  }
}
