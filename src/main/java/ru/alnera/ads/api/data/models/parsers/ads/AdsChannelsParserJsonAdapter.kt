/*
 * Converts AdsChannelsParser to and from a JSON object with Moshi, mapping 17 snake_case keys to
 * the constructor's parameters. fromJson reads keys in any order into nullable locals, turning
 * each key into an index through the options table and reading values with three shared delegate
 * adapters for Boolean, Int and List<Int>. When the object closes, it checks that every required
 * value arrived. A bitmask records whether the two list fields were read, which decides between
 * the primary constructor and a defaults constructor that is found by reflection and cached in
 * constructorRef. toJson writes every property back under the same keys.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class AdsChannelsParserJsonAdapter(moshi: Moshi) : JsonAdapter<AdsChannelsParser>() {

    /**
     * Each name's position here is the index that selectName returns in fromJson, so adding or
     * reordering names must be matched in the when branches. Indexes 14 to 16 map keys whose names
     * differ from their property names.
     */
    private val options = JsonReader.Options.of(
        "allow_first_start",
        "ads_count",
        "allow_not_target_ads",
        "show_button_and_text",
        "show_interstitial_target",
        "ads_lg_type",
        "ads_amount_pre",
        "ads_sequence_pre",
        "ads_wait_type",
        "exit_fs_enabled",
        "pause_roll_enabled",
        "post_roll_enabled",
        "ads_sdk_list",
        "is_send_to_monitoring",
        "preroll_counter_timer",
        "count_switch_interstitial",
        "count_switch_instream"
    )
    /**
     * One Boolean adapter serves all eight Boolean fields; the name passed is only that of the
     * first property that uses it.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "allowFirstStart")
    /**
     * Shared by the seven Int fields.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "adsCount")
    /**
     * Builds the List<Integer> type at runtime, using the boxed Int class because list elements
     * are objects; it serves both ads_sequence_pre and ads_sdk_list.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "adsSequencePre")

    @Volatile
    private var constructorRef: Constructor<AdsChannelsParser>? = null

    /**
     * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdsChannelsParser").append(')')
    }

    /**
     * Returns a fully built object or throws. A JSON null for any key throws unexpectedNull at
     * once, and a required key still absent when the object ends throws missingProperty. A
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AdsChannelsParser {
        // Bits of parameters with default values; a cleared bit means the value was read
        var mask0 = -1
        // Each local stays null until its key is read, so null after the loop means the key was
        // absent; the trailing number is the options index and the parameter position.
        var allowFirstStart: Boolean? = null // 0
        var adsCount: Int? = null // 1
        var allowNotTargetAds: Boolean? = null // 2
        var showButtonAndText: Boolean? = null // 3
        var showInterstitialTarget: Boolean? = null // 4
        var adsLgType: Int? = null // 5
        var adsAmountPre: Int? = null // 6
        var adsSequencePre: List<Int>? = null // 7
        var adsWaitType: Int? = null // 8
        var exitFsEnabled: Boolean? = null // 9
        var pauseRollEnabled: Boolean? = null // 10
        var postRollEnabled: Boolean? = null // 11
        var adsSdkList: List<Int>? = null // 12
        var isSendToMonitoring: Boolean? = null // 13
        var videoAdTimeoutSec: Int? = null // 14
        var slotNumberToStartInterstitialAd: Int? = null // 15
        var slotNumberToStartInstreamAd: Int? = null // 16
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 for a
            // key not in the table.
            when (reader.selectName(options)) {
                0 -> allowFirstStart = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("allowFirstStart", "allow_first_start", reader)
                1 -> adsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("adsCount", "ads_count", reader)
                2 -> allowNotTargetAds = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("allowNotTargetAds", "allow_not_target_ads", reader)
                3 -> showButtonAndText = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("showButtonAndText", "show_button_and_text", reader)
                4 -> showInterstitialTarget = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("showInterstitialTarget", "show_interstitial_target", reader)
                5 -> adsLgType = intAdapter.fromJson(reader) ?: throw unexpectedNull("adsLgType", "ads_lg_type", reader)
                6 -> adsAmountPre = intAdapter.fromJson(reader) ?: throw unexpectedNull("adsAmountPre", "ads_amount_pre", reader)
                7 -> {
                    adsSequencePre = listOfIntAdapter.fromJson(reader) ?: throw unexpectedNull("adsSequencePre", "ads_sequence_pre", reader)
                    // Clears bit 7 (value 128) so that the constructor choice below treats this
                    // list as provided.
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> adsWaitType = intAdapter.fromJson(reader) ?: throw unexpectedNull("adsWaitType", "ads_wait_type", reader)
                9 -> exitFsEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("exitFsEnabled", "exit_fs_enabled", reader)
                10 -> pauseRollEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("pauseRollEnabled", "pause_roll_enabled", reader)
                11 -> postRollEnabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("postRollEnabled", "post_roll_enabled", reader)
                12 -> {
                    adsSdkList = listOfIntAdapter.fromJson(reader) ?: throw unexpectedNull("adsSdkList", "ads_sdk_list", reader)
                    // Clears bit 12 (value 4096) for the second list.
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> isSendToMonitoring = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isSendToMonitoring", "is_send_to_monitoring", reader)
                // The key preroll_counter_timer fills videoAdTimeoutSec, so error messages name
                // both the property and the key.
                14 -> videoAdTimeoutSec = intAdapter.fromJson(reader) ?: throw unexpectedNull("videoAdTimeoutSec", "preroll_counter_timer", reader)
                15 -> slotNumberToStartInterstitialAd = intAdapter.fromJson(reader) ?: throw unexpectedNull("slotNumberToStartInterstitialAd", "count_switch_interstitial", reader)
                16 -> slotNumberToStartInstreamAd = intAdapter.fromJson(reader) ?: throw unexpectedNull("slotNumberToStartInstreamAd", "count_switch_instream", reader)
                -1 -> {
                    // An unknown key is consumed, name and then value, so extra fields in the
                    // input are ignored instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with default values were read: call the primary constructor
        if (mask0 == ((1 shl 7) or (1 shl 12)).inv()) {
            // Reached only when both list bits are cleared, that is when mask0 equals -4225 (every
            // bit set except 128 and 4096). The two list casts cannot fail here, because a bit is
            // cleared only after its value was read as non-null.
            return AdsChannelsParser(
                allowFirstStart = allowFirstStart ?: throw missingProperty("allowFirstStart", "allow_first_start", reader),
                adsCount = adsCount ?: throw missingProperty("adsCount", "ads_count", reader),
                allowNotTargetAds = allowNotTargetAds ?: throw missingProperty("allowNotTargetAds", "allow_not_target_ads", reader),
                showButtonAndText = showButtonAndText ?: throw missingProperty("showButtonAndText", "show_button_and_text", reader),
                showInterstitialTarget = showInterstitialTarget ?: throw missingProperty("showInterstitialTarget", "show_interstitial_target", reader),
                adsLgType = adsLgType ?: throw missingProperty("adsLgType", "ads_lg_type", reader),
                adsAmountPre = adsAmountPre ?: throw missingProperty("adsAmountPre", "ads_amount_pre", reader),
                adsSequencePre = adsSequencePre as List<Int>,
                adsWaitType = adsWaitType ?: throw missingProperty("adsWaitType", "ads_wait_type", reader),
                exitFsEnabled = exitFsEnabled ?: throw missingProperty("exitFsEnabled", "exit_fs_enabled", reader),
                pauseRollEnabled = pauseRollEnabled ?: throw missingProperty("pauseRollEnabled", "pause_roll_enabled", reader),
                postRollEnabled = postRollEnabled ?: throw missingProperty("postRollEnabled", "post_roll_enabled", reader),
                adsSdkList = adsSdkList as List<Int>,
                isSendToMonitoring = isSendToMonitoring ?: throw missingProperty("isSendToMonitoring", "is_send_to_monitoring", reader),
                videoAdTimeoutSec = videoAdTimeoutSec ?: throw missingProperty("videoAdTimeoutSec", "preroll_counter_timer", reader),
                slotNumberToStartInterstitialAd = slotNumberToStartInterstitialAd ?: throw missingProperty("slotNumberToStartInterstitialAd", "count_switch_interstitial", reader),
                slotNumberToStartInstreamAd = slotNumberToStartInstreamAd ?: throw missingProperty("slotNumberToStartInstreamAd", "count_switch_instream", reader),
            )
        }
        // Otherwise use the synthetic constructor that fills in the defaults
        val localConstructor: Constructor<AdsChannelsParser> = this.constructorRef
            ?: AdsChannelsParser::class.java.getDeclaredConstructor(
                Boolean::class.java,
                Int::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Int::class.java,
                Int::class.java,
                List::class.java,
                Int::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Boolean::class.java,
                List::class.java,
                Boolean::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Example: if only ads_sequence_pre was read, mask0 is -129 and bit 12 is still set, so
        // the constructor uses its default for adsSdkList and ignores the null passed for it. The
        // final null fills the DEFAULT_CONSTRUCTOR_MARKER slot. Every non-list field must still be
        // present, or missingProperty is thrown just as on the primary path.
        return localConstructor.newInstance(
            allowFirstStart ?: throw missingProperty("allowFirstStart", "allow_first_start", reader),
            adsCount ?: throw missingProperty("adsCount", "ads_count", reader),
            allowNotTargetAds ?: throw missingProperty("allowNotTargetAds", "allow_not_target_ads", reader),
            showButtonAndText ?: throw missingProperty("showButtonAndText", "show_button_and_text", reader),
            showInterstitialTarget ?: throw missingProperty("showInterstitialTarget", "show_interstitial_target", reader),
            adsLgType ?: throw missingProperty("adsLgType", "ads_lg_type", reader),
            adsAmountPre ?: throw missingProperty("adsAmountPre", "ads_amount_pre", reader),
            adsSequencePre,
            adsWaitType ?: throw missingProperty("adsWaitType", "ads_wait_type", reader),
            exitFsEnabled ?: throw missingProperty("exitFsEnabled", "exit_fs_enabled", reader),
            pauseRollEnabled ?: throw missingProperty("pauseRollEnabled", "pause_roll_enabled", reader),
            postRollEnabled ?: throw missingProperty("postRollEnabled", "post_roll_enabled", reader),
            adsSdkList,
            isSendToMonitoring ?: throw missingProperty("isSendToMonitoring", "is_send_to_monitoring", reader),
            videoAdTimeoutSec ?: throw missingProperty("videoAdTimeoutSec", "preroll_counter_timer", reader),
            slotNumberToStartInterstitialAd ?: throw missingProperty("slotNumberToStartInterstitialAd", "count_switch_interstitial", reader),
            slotNumberToStartInstreamAd ?: throw missingProperty("slotNumberToStartInstreamAd", "count_switch_instream", reader),
            mask0,
            null
        )
    }

    /**
     * Writes all 17 keys in a fixed order, both lists included, under the same names fromJson
     * reads. A null value is rejected; wrapping with nullSafe() is the way to accept nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: AdsChannelsParser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_first_start")
        booleanAdapter.toJson(writer, value_.allowFirstStart)
        writer.name("ads_count")
        intAdapter.toJson(writer, value_.adsCount)
        writer.name("allow_not_target_ads")
        booleanAdapter.toJson(writer, value_.allowNotTargetAds)
        writer.name("show_button_and_text")
        booleanAdapter.toJson(writer, value_.showButtonAndText)
        writer.name("show_interstitial_target")
        booleanAdapter.toJson(writer, value_.showInterstitialTarget)
        writer.name("ads_lg_type")
        intAdapter.toJson(writer, value_.adsLgType)
        writer.name("ads_amount_pre")
        intAdapter.toJson(writer, value_.adsAmountPre)
        writer.name("ads_sequence_pre")
        listOfIntAdapter.toJson(writer, value_.adsSequencePre)
        writer.name("ads_wait_type")
        intAdapter.toJson(writer, value_.adsWaitType)
        writer.name("exit_fs_enabled")
        booleanAdapter.toJson(writer, value_.exitFsEnabled)
        writer.name("pause_roll_enabled")
        booleanAdapter.toJson(writer, value_.pauseRollEnabled)
        writer.name("post_roll_enabled")
        booleanAdapter.toJson(writer, value_.postRollEnabled)
        writer.name("ads_sdk_list")
        listOfIntAdapter.toJson(writer, value_.adsSdkList)
        writer.name("is_send_to_monitoring")
        booleanAdapter.toJson(writer, value_.isSendToMonitoring)
        writer.name("preroll_counter_timer")
        // Written under preroll_counter_timer, mirroring the read mapping so that a written object
        // reads back with the same values.
        intAdapter.toJson(writer, value_.videoAdTimeoutSec)
        writer.name("count_switch_interstitial")
        intAdapter.toJson(writer, value_.slotNumberToStartInterstitialAd)
        writer.name("count_switch_instream")
        intAdapter.toJson(writer, value_.slotNumberToStartInstreamAd)
        writer.endObject()
    }
}
