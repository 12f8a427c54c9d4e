/*
 * Reads and writes SegmentStatResultDto as a JSON object through Moshi, using one delegate adapter
 * per field type. fromJson matches each key against a fixed name table, stores each value in a
 * nullable local, and records in a bit mask whether the defaulted targetId was present. If it was,
 * the Kotlin constructor is called directly. Otherwise a defaults constructor, found by reflection
 * and cached in a field, lets the class supply its own default. toJson writes every field back
 * under the same names.
 */
package com.dorsaren.core.webview.messages.from_js

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SegmentStatResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SegmentStatResultDto>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the branch
   * numbers 0 to 7 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("segmentId", "sourceId",
      "targetId", "waitTimeout", "downloadTimeout", "size", "connected", "mode")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "segmentId")

  /**
   * Shared by waitTimeout, downloadTimeout and size; the primitive type means each of them is read
   * as a Long.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "waitTimeout")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "connected")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "mode")

  @Volatile
  private var constructorRef: Constructor<SegmentStatResultDto>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SegmentStatResultDto").append(')')
  }

  override fun fromJson(reader: JsonReader): SegmentStatResultDto {
      var segmentId: String? = null
      var sourceId: String? = null
      var targetId: String? = null
      var waitTimeout: Long? = null
      var downloadTimeout: Long? = null
      var size: Long? = null
      var connected: Boolean? = null
      var mode: Int? = null
      // All bits start set, and a cleared bit marks a defaulted parameter as supplied. Only bit 2,
      // worth 4, is used; it stands for targetId, the third constructor parameter.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // An explicit JSON null for a non-null field fails at once rather than being treated
            // as an absent key.
            segmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("segmentId",
                "segmentId", reader)
          }
          1 -> {
            sourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
                "sourceId", reader)
          }
          2 -> {
            targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetId",
                "targetId", reader)
            // $mask = $mask and 0xfffffffb
            mask0 = mask0 and -5
          }
          3 -> {
            waitTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitTimeout",
                "waitTimeout", reader)
          }
          4 -> {
            downloadTimeout = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("downloadTimeout", "downloadTimeout", reader)
          }
          5 -> {
            size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          }
          6 -> {
            connected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connected",
                "connected", reader)
          }
          7 -> {
            mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
          }
        }
      }
      reader.endObject()
      // Example: an object containing "targetId":"p1" leaves mask0 at -5 and takes this branch; an
      // object without targetId leaves mask0 at -1, so the reflective branch runs.
      if (mask0 == 0xfffffffb.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return SegmentStatResultDto(
            segmentId = segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
            sourceId = sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
            waitTimeout = waitTimeout ?: throw Util.missingProperty("waitTimeout", "waitTimeout",
                reader),
            downloadTimeout = downloadTimeout ?: throw Util.missingProperty("downloadTimeout",
                "downloadTimeout", reader),
            size = size ?: throw Util.missingProperty("size", "size", reader),
            connected = connected ?: throw Util.missingProperty("connected", "connected", reader),
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
            targetId = targetId!!
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("DEPRECATION")
        val localConstructor: Constructor<SegmentStatResultDto> = this.constructorRef ?:
            SegmentStatResultDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // Arguments are evaluated in order, so the first missing required field throws. targetId
        // may be null here because its mask bit is still set, which makes the defaults constructor
        // ignore the argument and use the empty-string default; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            segmentId ?: throw Util.missingProperty("segmentId", "segmentId", reader),
            sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
            /* targetId = */ targetId,
            waitTimeout ?: throw Util.missingProperty("waitTimeout", "waitTimeout", reader),
            downloadTimeout ?: throw Util.missingProperty("downloadTimeout", "downloadTimeout",
                reader),
            size ?: throw Util.missingProperty("size", "size", reader),
            connected ?: throw Util.missingProperty("connected", "connected", reader),
            mode ?: throw Util.missingProperty("mode", "mode", reader),
            /* mask0 = */ mask0,
            /* constructorDefaultsMarker = */ null
        )
      }
  }

  override fun toJson(writer: JsonWriter, value_: SegmentStatResultDto?) {
      // A null value is rejected before anything is written, so the writer is left untouched.
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // All eight fields are written in declaration order, targetId included even when it holds
      // the default, and mode is written as its raw Int rather than as a PeeringMode.
      writer.beginObject()
      writer.name("segmentId")
      stringAdapter.toJson(writer, value_.segmentId)
      writer.name("sourceId")
      stringAdapter.toJson(writer, value_.sourceId)
      writer.name("targetId")
      stringAdapter.toJson(writer, value_.targetId)
      writer.name("waitTimeout")
      longAdapter.toJson(writer, value_.waitTimeout)
      writer.name("downloadTimeout")
      longAdapter.toJson(writer, value_.downloadTimeout)
      writer.name("size")
      longAdapter.toJson(writer, value_.size)
      writer.name("connected")
      booleanAdapter.toJson(writer, value_.connected)
      writer.name("mode")
      intAdapter.toJson(writer, value_.mode)
      writer.endObject()
  }
}
