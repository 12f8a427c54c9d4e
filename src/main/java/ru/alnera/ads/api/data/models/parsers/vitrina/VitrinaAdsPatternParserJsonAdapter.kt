/*
 * Converts ads pattern settings between a snake_case JSON object and VitrinaAdsPatternParser with
 * Moshi. fromJson collects values into nullable locals and uses mask0 to note whether
 * post_roll_enabled appeared. If it did, the plain constructor is called. Otherwise a constructor
 * that fills in defaults is looked up reflectively once, cached in constructorRef and reused.
 * toJson writes all eight keys in a fixed order.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VitrinaAdsPatternParserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VitrinaAdsPatternParser>() {
  /**
   * selectName returns a key's position in this list, so this order must match the branch numbers
   * in fromJson; a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allow_first_start",
      "ads_count", "shuffle_all", "allow_not_target_ads", "show_button_and_text",
      "show_interstitial_target", "show_timeout", "post_roll_enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "allowFirstStart")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adsCount")

  @Volatile
  private var constructorRef: Constructor<VitrinaAdsPatternParser>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("VitrinaAdsPatternParser").append(')') }

  /**
   * A JSON null for any key throws unexpectedNull. A key that never appears throws
   * missingProperty, except post_roll_enabled, which may be left out. If a key repeats, its last
   * value is kept.
   */
  public override fun fromJson(reader: JsonReader): VitrinaAdsPatternParser {
    var allowFirstStart: Boolean? = null
    var adsCount: Int? = null
    var shuffleAll: Boolean? = null
    var allowNotTargetAds: Boolean? = null
    var showButtonAndText: Boolean? = null
    var showInterstitialTarget: Boolean? = null
    var showTimeout: Boolean? = null
    var postRollEnabled: Boolean? = false
    // All bits set means every parameter would take its default; only bit 7, which stands for the
    // eighth parameter postRollEnabled, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> allowFirstStart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowFirstStart", "allow_first_start", reader)
        1 -> adsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCount", "ads_count", reader)
        2 -> shuffleAll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shuffleAll", "shuffle_all", reader)
        3 -> allowNotTargetAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowNotTargetAds", "allow_not_target_ads", reader)
        4 -> showButtonAndText = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showButtonAndText", "show_button_and_text", reader)
        5 -> showInterstitialTarget = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showInterstitialTarget", "show_interstitial_target", reader)
        6 -> showTimeout = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showTimeout", "show_timeout", reader)
        7 -> {
          postRollEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postRollEnabled", "post_roll_enabled", reader)
          // Clearing bit 7 (0x80) turns -1, that is 0xffffffff, into 0xffffff7f, which marks
          // postRollEnabled as supplied.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is true only when post_roll_enabled was read, so the ordinary constructor receives all
    // eight values. postRollEnabled!! cannot fail here, because the variable starts as false and
    // is only ever assigned non-null values.
    if (mask0 == 0xffffff7f.toInt()) {
      // All parameters default value are present, invoke the constructor directly.
      return VitrinaAdsPatternParser(
          allowFirstStart = allowFirstStart ?: throw Util.missingProperty("allowFirstStart", "allow_first_start", reader),
          adsCount = adsCount ?: throw Util.missingProperty("adsCount", "ads_count", reader),
          shuffleAll = shuffleAll ?: throw Util.missingProperty("shuffleAll", "shuffle_all", reader),
          allowNotTargetAds = allowNotTargetAds ?: throw Util.missingProperty("allowNotTargetAds", "allow_not_target_ads", reader),
          showButtonAndText = showButtonAndText ?: throw Util.missingProperty("showButtonAndText", "show_button_and_text", reader),
          showInterstitialTarget = showInterstitialTarget ?: throw Util.missingProperty("showInterstitialTarget", "show_interstitial_target", reader),
          showTimeout = showTimeout ?: throw Util.missingProperty("showTimeout", "show_timeout", reader),
          postRollEnabled = postRollEnabled!!
      )
    }
    // Reflection inlined mode.
    val localConstructor: Constructor<VitrinaAdsPatternParser> = this.constructorRef ?:
        VitrinaAdsPatternParser::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The signature is the eight property types followed by an Int mask and a marker type.
        // This is the Kotlin constructor form that substitutes defaults for each parameter whose
        // mask bit is set.
        this.constructorRef = it
      }
    // mask0 is still -1 here, so bit 7 tells the constructor to use its own default for
    // postRollEnabled and the false placeholder is ignored. The seven required keys are still
    // checked before the call.
    return localConstructor.newInstance(
        allowFirstStart ?: throw Util.missingProperty("allowFirstStart", "allow_first_start", reader),
        adsCount ?: throw Util.missingProperty("adsCount", "ads_count", reader),
        shuffleAll ?: throw Util.missingProperty("shuffleAll", "shuffle_all", reader),
        allowNotTargetAds ?: throw Util.missingProperty("allowNotTargetAds", "allow_not_target_ads", reader),
        showButtonAndText ?: throw Util.missingProperty("showButtonAndText", "show_button_and_text", reader),
        showInterstitialTarget ?: throw Util.missingProperty("showInterstitialTarget", "show_interstitial_target", reader),
        showTimeout ?: throw Util.missingProperty("showTimeout", "show_timeout", reader),
        postRollEnabled,
        mask0,
        null
    )
  }

  /**
   * Always writes all eight keys, postRollEnabled included; a null value throws instead of being
   * written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: VitrinaAdsPatternParser?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allow_first_start")
    booleanAdapter.toJson(writer, value_.allowFirstStart)
    writer.name("ads_count")
    intAdapter.toJson(writer, value_.adsCount)
    writer.name("shuffle_all")
    booleanAdapter.toJson(writer, value_.shuffleAll)
    writer.name("allow_not_target_ads")
    booleanAdapter.toJson(writer, value_.allowNotTargetAds)
    writer.name("show_button_and_text")
    booleanAdapter.toJson(writer, value_.showButtonAndText)
    writer.name("show_interstitial_target")
    booleanAdapter.toJson(writer, value_.showInterstitialTarget)
    writer.name("show_timeout")
    booleanAdapter.toJson(writer, value_.showTimeout)
    writer.name("post_roll_enabled")
    booleanAdapter.toJson(writer, value_.postRollEnabled)
    writer.endObject()
  }
}
