/*
 * A Moshi JsonAdapter for JsHandlerError that reads the object's names by index and writes the
 * three fields in fixed order. While reading, it records in a bitmask whether the defaulted status
 * field appeared. It then builds the object either through the plain constructor or through a
 * reflectively found defaults constructor, which it caches.
 */
package com.dorsaren.core.webview.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JsHandlerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<JsHandlerError>() {
  /**
   * The indexes 0, 1 and 2 here must stay in step with the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "code", "reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

  /**
   * The constructor is looked up once and reused. Volatile makes a lookup done by one thread
   * visible to the others, and if two threads race, the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<JsHandlerError>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("JsHandlerError").append(')') }

  public override fun fromJson(reader: JsonReader): JsHandlerError {
    var status: String? = null
    var code: Int? = null
    // All bits start set. Bit 0 stands for status, the only property with a default, and it is
    // cleared once status has been read.
    var mask0 = -1
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null fails at once. A code that is absent entirely is reported later,
          // as a missing property.
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        2 -> {
          reason = stringAdapter.fromJson(reader)
          if (reason == null) {
            throw Util.unexpectedNull("reason", "reason", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals -2 only when status was present, so the plain constructor can take every
    // value. For example, {"code":1,"reason":"x"} leaves the mask at -1, the defaults constructor
    // gets that mask, and status becomes "fail".
    return if (mask0 == 0xfffffffe.toInt()) {
      JsHandlerError(
          status = status!!,
          code = code?.toInt() ?: throw Util.missingProperty("code", "code", reader),
          reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
      )
    } else {
      val localConstructor: Constructor<JsHandlerError> = this.constructorRef ?:
          JsHandlerError::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          status,
          code ?: throw Util.missingProperty("code", "code", reader),
          reason ?: throw Util.missingProperty("reason", "reason", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value is rejected instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: JsHandlerError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("reason")
    stringAdapter.toJson(writer, value_.reason)
    writer.endObject()
  }
}
