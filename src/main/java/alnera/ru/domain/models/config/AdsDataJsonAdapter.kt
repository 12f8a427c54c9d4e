/*
 * Converts AdsData to and from a JSON object whose keys are mostly snake_case, using one Moshi
 * sub-adapter per value type. fromJson matches each key against a precomputed option table, holds
 * every value in a local, and rejects explicit nulls for non-nullable fields. A bitmask records
 * which of the four fields with constructor defaults were read. When all four appear, the public
 * constructor is called directly. Otherwise a synthetic defaults constructor is looked up by
 * reflection, cached and handed the mask. toJson writes all twenty keys in a fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class AdsDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdsData>() {
  /**
   * Key order fixes the indices that selectName returns in fromJson, so reordering keys means
   * renumbering the when branches to match; for example "ad_params" is index 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "is_onl", "is_arh", "type_sdk",
      "type_identity", "type_block", "type_device", "orientation", "code", "enable_cache", "window",
      "channels", "sort", "width_percent", "max_width_percent", "ad_params", "owner", "typeAds",
      "is_send_to_monitoring")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "online")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enableCache")

  /**
   * Elements are requested as boxed Integer because generic type arguments can't be primitives.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "channels")

  /**
   * Requested as boxed Double so that a JSON null can decode to null for widthPercent and
   * maxWidthPercent.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "widthPercent")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "adParams")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "owner")

  @Volatile
  private var constructorRef: Constructor<AdsData>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdsData").append(')') }

  @Suppress("UNCHECKED_CAST", "ReturnCount")
  override fun fromJson(reader: JsonReader): AdsData {
    // Every local starts null so that a key never seen can be told apart from one that was read;
    // the required-field checks after endObject depend on this.
    var id: String? = null
    var url: String? = null
    var online: Int? = null
    var archive: Int? = null
    var typeSdk: String? = null
    var typeIdentity: String? = null
    var typeBlock: Int? = null
    var typeDevice: Int? = null
    var orientation: Int? = null
    var code: String? = null
    var enableCache: Boolean? = null
    var window: Int? = null
    var channels: List<Int>? = null
    var sort: Int? = null
    var widthPercent: Double? = null
    var maxWidthPercent: Double? = null
    var adParams: Map<String, String>? = null
    var owner: String? = null
    var typeAds: String? = null
    // Starts as false rather than null, though the direct-construction path only runs after this
    // key was actually read.
    var isSendToMonitoring: Boolean? = false
    // All 32 bits start set; reading adParams, owner, typeAds or isSendToMonitoring clears bit 17,
    // 18, 19 or 20, matching their positions in the constructor parameter list, and a set bit
    // tells the synthetic constructor to use that parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed whole, name then value, so the reader stays aligned at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field fails here with unexpectedNull; a missing key fails
        // later with missingProperty instead. A repeated key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("id", "id", reader)
        1 -> url = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("url", "url", reader)
        2 -> online = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("online", "is_onl", reader)
        3 -> archive = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("archive", "is_arh", reader)
        4 -> typeSdk = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("typeSdk", "type_sdk", reader)
        5 -> typeIdentity = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("typeIdentity", "type_identity", reader)
        6 -> typeBlock = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("typeBlock", "type_block", reader)
        7 -> typeDevice = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("typeDevice", "type_device", reader)
        8 -> orientation = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("orientation", "orientation", reader)
        9 -> code = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("code", "code", reader)
        10 -> enableCache = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("enableCache", "enable_cache", reader)
        11 -> window = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("window", "window", reader)
        12 -> channels = listOfIntAdapter.fromJson(reader) ?:
            throw unexpectedNull("channels", "channels", reader)
        13 -> sort = intAdapter.fromJson(reader) ?:
            throw unexpectedNull("sort", "sort", reader)
        // Width fields accept null and touch no mask bit, so an absent key and an explicit null
        // both leave them null.
        14 -> widthPercent = nullableDoubleAdapter.fromJson(reader)
        15 -> maxWidthPercent = nullableDoubleAdapter.fromJson(reader)
        16 -> {
          adParams = mapOfStringStringAdapter.fromJson(reader) ?:
              throw unexpectedNull("adParams", "ad_params", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        17 -> {
          // owner accepts null but still clears its bit, so an explicit null overrides the
          // constructor default while an absent key keeps it.
          owner = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        18 -> {
          typeAds = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("typeAds", "typeAds", reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        19 -> {
          isSendToMonitoring = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("isSendToMonitoring", "is_send_to_monitoring", reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Equality means all four defaulted fields were read. If only owner is absent, bit 18 stays
    // set, giving 0xffe5ffff instead of 0xffe1ffff, and the reflective branch runs.
    if (mask0 == 0xffe1ffff.toInt()) {
      // We know all fields for sure
      return AdsData(
        id = id ?: throw missingProperty("id", "id", reader),
        url = url ?: throw missingProperty("url", "url", reader),
        online = online ?: throw missingProperty("online", "is_onl", reader),
        archive = archive ?: throw missingProperty("archive", "is_arh", reader),
        typeSdk = typeSdk ?: throw missingProperty("typeSdk", "type_sdk", reader),
        typeIdentity = typeIdentity ?: throw missingProperty("typeIdentity", "type_identity",
            reader),
        typeBlock = typeBlock ?: throw missingProperty("typeBlock", "type_block", reader),
        typeDevice = typeDevice ?: throw missingProperty("typeDevice", "type_device", reader),
        orientation = orientation ?: throw missingProperty("orientation", "orientation", reader),
        code = code ?: throw missingProperty("code", "code", reader),
        enableCache = enableCache ?: throw missingProperty("enableCache", "enable_cache", reader),
        window = window ?: throw missingProperty("window", "window", reader),
        channels = channels ?: throw missingProperty("channels", "channels", reader),
        sort = sort ?: throw missingProperty("sort", "sort", reader),
        widthPercent = widthPercent,
        maxWidthPercent = maxWidthPercent,
        adParams = adParams as Map<String, String>,
        owner = owner,
        typeAds = typeAds as String,
        isSendToMonitoring = isSendToMonitoring as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AdsData> = this.constructorRef ?:
          AdsData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Double::class.javaObjectType,
          Double::class.javaObjectType, Map::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The parameter types listed above mirror AdsData's constructor order plus a trailing Int
        // mask and the marker type, so any change to that constructor has to be matched here.
        this.constructorRef = it
      }
      // A leading 0 fills the first constructor parameter, which no JSON key sets and whose mask
      // bit 0 is never cleared; mask0 follows the fields, and the final null fills the marker
      // slot.
      return localConstructor.newInstance(
        0,
        id ?: throw missingProperty("id", "id", reader),
        url ?: throw missingProperty("url", "url", reader),
        online ?: throw missingProperty("online", "is_onl", reader),
        archive ?: throw missingProperty("archive", "is_arh", reader),
        typeSdk ?: throw missingProperty("typeSdk", "type_sdk", reader),
        typeIdentity ?: throw missingProperty("typeIdentity", "type_identity", reader),
        typeBlock ?: throw missingProperty("typeBlock", "type_block", reader),
        typeDevice ?: throw missingProperty("typeDevice", "type_device", reader),
        orientation ?: throw missingProperty("orientation", "orientation", reader),
        code ?: throw missingProperty("code", "code", reader),
        enableCache ?: throw missingProperty("enableCache", "enable_cache", reader),
        window ?: throw missingProperty("window", "window", reader),
        channels ?: throw missingProperty("channels", "channels", reader),
        sort ?: throw missingProperty("sort", "sort", reader),
        widthPercent,
        maxWidthPercent,
        adParams,
        owner,
        typeAds,
        isSendToMonitoring,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every property under the same keys fromJson reads; a null AdsData is rejected, so
   * callers needing null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: AdsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("is_onl")
    intAdapter.toJson(writer, value_.online)
    writer.name("is_arh")
    intAdapter.toJson(writer, value_.archive)
    writer.name("type_sdk")
    stringAdapter.toJson(writer, value_.typeSdk)
    writer.name("type_identity")
    stringAdapter.toJson(writer, value_.typeIdentity)
    writer.name("type_block")
    intAdapter.toJson(writer, value_.typeBlock)
    writer.name("type_device")
    intAdapter.toJson(writer, value_.typeDevice)
    writer.name("orientation")
    intAdapter.toJson(writer, value_.orientation)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("enable_cache")
    booleanAdapter.toJson(writer, value_.enableCache)
    writer.name("window")
    intAdapter.toJson(writer, value_.window)
    writer.name("channels")
    listOfIntAdapter.toJson(writer, value_.channels)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("width_percent")
    // Whether a null width or owner appears as null or is dropped depends on the writer's
    // serializeNulls setting.
    nullableDoubleAdapter.toJson(writer, value_.widthPercent)
    writer.name("max_width_percent")
    nullableDoubleAdapter.toJson(writer, value_.maxWidthPercent)
    writer.name("ad_params")
    mapOfStringStringAdapter.toJson(writer, value_.adParams)
    writer.name("owner")
    nullableStringAdapter.toJson(writer, value_.owner)
    writer.name("typeAds")
    stringAdapter.toJson(writer, value_.typeAds)
    writer.name("is_send_to_monitoring")
    booleanAdapter.toJson(writer, value_.isSendToMonitoring)
    writer.endObject()
  }
}
