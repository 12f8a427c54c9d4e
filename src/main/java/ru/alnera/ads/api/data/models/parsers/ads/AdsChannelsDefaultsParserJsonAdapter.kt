/*
 * Converts AdsChannelsDefaultsParser to and from a JSON object with snake_case keys using Moshi.
 * fromJson reads each key into a nullable local, matched by index against the shared options
 * table, and records in a bit mask which of the four list-valued properties appeared. When all
 * four appeared it calls the primary constructor. Otherwise it reflectively calls the constructor
 * that also takes the mask, so the class's own defaults fill the gaps, and it caches that
 * constructor for later calls. toJson writes all 25 properties back under the same keys through
 * the same delegate adapters.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds only delegate adapters, the option table and a cached constructor, with no per-call state,
 * so one instance serves every read and write of this type.
 */
internal class AdsChannelsDefaultsParserJsonAdapter(moshi: Moshi) : JsonAdapter<AdsChannelsDefaultsParser>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it. Indexes 12 to 14 and 20 are also the mask bits cleared for those
     * properties, matching their positions in the constructor. Inserting or reordering a name
     * shifts every branch and bit after it.
     */
    private val options = JsonReader.Options.of(
        "allow_first_start",
        "ads_count",
        "allow_not_target_ads",
        "type_finish",
        "type_start",
        "beat_before_start",
        "confirm_go_to_site",
        "return_to_channel_if_noads",
        "show_button_and_text",
        "show_interstitial_target",
        "ads_lg_type",
        "ads_amount_pre",
        "ads_sequence_pre",
        "request_vitrina_pre",
        "request_vitrina_mid",
        "ads_wait_type",
        "exit_fs_enabled",
        "pause_roll_enabled",
        "post_roll_enabled",
        "mid_to_end_scte",
        "ads_sdk_list",
        "is_send_to_monitoring",
        "preroll_counter_timer",
        "count_switch_interstitial",
        "count_switch_instream"
    )

    /**
     * One delegate per value kind is shared by every property of that kind. The last argument only
     * names a property for Moshi's lookup error messages, so allowFirstStart here also serves the
     * other Boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(), "allowFirstStart"
    )

    /**
     * Shared by all ten Int properties, including the three whose keys differ from their property
     * names.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "adsCount"
    )

    /**
     * Used only for type_finish and type_start, the two properties declared as Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(), "typeFinish"
    )

    /**
     * The element type is the boxed Integer, since a List cannot hold JVM primitives; this one
     * adapter reads and writes all four list properties.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "adsSequencePre"
    )

    /**
     * Filled by the first fromJson call that needs the defaults constructor. Volatile makes the
     * stored reference visible to other threads; two threads racing here may each look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdsChannelsDefaultsParser>? = null

    /**
     * Fixed label returned when the adapter is printed, independent of any data.
     */
    override fun toString(): String = "GeneratedJsonAdapter(AdsChannelsDefaultsParser)"

    /**
     * Reads one JSON object into an AdsChannelsDefaultsParser. A JSON null for any known key
     * raises unexpectedNull as soon as it is read. Any of the 21 non-list properties absent from
     * the object raises missingProperty, but only after the whole object is consumed. Unknown keys
     * are skipped, and a key seen twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AdsChannelsDefaultsParser {
        // A local stays null until its key is read, so null later on means the key was absent.
        var allowFirstStart: Boolean? = null
        var adsCount: Int? = null
        var allowNotTargetAds: Boolean? = null
        var typeFinish: Long? = null
        var typeStart: Long? = null
        var beatBeforeStart: Boolean? = null
        var confirmGoToSite: Boolean? = null
        var returnToChannelIfNoads: Boolean? = null
        var showButtonAndText: Boolean? = null
        var showInterstitialTarget: Boolean? = null
        var adsLgType: Int? = null
        var adsAmountPre: Int? = null
        var adsSequencePre: List<Int>? = null
        var requestVitrinaPre: List<Int>? = null
        var requestVitrinaMid: List<Int>? = null
        var adsWaitType: Int? = null
        var exitFsEnabled: Boolean? = null
        var pauseRollEnabled: Boolean? = null
        var postRollEnabled: Boolean? = null
        var midToEndScte: Boolean? = null
        var adsSdkList: List<Int>? = null
        var isSendToMonitoring: Boolean? = null
        // Three locals are named differently from their JSON keys: preroll_counter_timer fills
        // videoAdTimeoutSec, and the two count_switch keys fill the slotNumberToStart properties.
        // Error messages report both names.
        var videoAdTimeoutSec: Int? = null
        var slotNumberToStartInterstitialAd: Int? = null
        var slotNumberToStartInstreamAd: Int? = null

        // Bits cleared here mark parameters with defaults that were present in the JSON
        var mask = -1

        // beginObject fails unless the next token opens an object, so a top-level array or null
        // input is rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the key against options without building a string and returns its
            // index, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Each scalar branch stores the delegate's result. The ?: throw covers a delegate
                // that returns null for a JSON null, so a present-but-null key fails here instead
                // of being treated as absent.
                0 -> allowFirstStart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowFirstStart", "allow_first_start", reader)
                1 -> adsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsCount", "ads_count", reader)
                2 -> allowNotTargetAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowNotTargetAds", "allow_not_target_ads", reader)
                3 -> typeFinish = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeFinish", "type_finish", reader)
                4 -> typeStart = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeStart", "type_start", reader)
                5 -> beatBeforeStart = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beatBeforeStart", "beat_before_start", reader)
                6 -> confirmGoToSite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("confirmGoToSite", "confirm_go_to_site", reader)
                7 -> returnToChannelIfNoads = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnToChannelIfNoads", "return_to_channel_if_noads", reader)
                8 -> showButtonAndText = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showButtonAndText", "show_button_and_text", reader)
                9 -> showInterstitialTarget = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showInterstitialTarget", "show_interstitial_target", reader)
                10 -> adsLgType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsLgType", "ads_lg_type", reader)
                11 -> adsAmountPre = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsAmountPre", "ads_amount_pre", reader)
                // Only the list properties clear a mask bit, because only they have defaults in
                // the class. Bit 12 (0x1000) matches parameter index 12. Present non-list keys
                // need no bit, since a missing one fails anyway.
                12 -> { adsSequencePre = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsSequencePre", "ads_sequence_pre", reader); mask = mask and 0x1000.inv() }
                13 -> { requestVitrinaPre = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestVitrinaPre", "request_vitrina_pre", reader); mask = mask and 0x2000.inv() }
                14 -> { requestVitrinaMid = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestVitrinaMid", "request_vitrina_mid", reader); mask = mask and 0x4000.inv() }
                15 -> adsWaitType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsWaitType", "ads_wait_type", reader)
                16 -> exitFsEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exitFsEnabled", "exit_fs_enabled", reader)
                17 -> pauseRollEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pauseRollEnabled", "pause_roll_enabled", reader)
                18 -> postRollEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postRollEnabled", "post_roll_enabled", reader)
                19 -> midToEndScte = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("midToEndScte", "mid_to_end_scte", reader)
                // ads_sdk_list is parameter 20, so it clears 0x100000, which is 1 shifted left by
                // 20.
                20 -> { adsSdkList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsSdkList", "ads_sdk_list", reader); mask = mask and 0x100000.inv() }
                21 -> isSendToMonitoring = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSendToMonitoring", "is_send_to_monitoring", reader)
                // The key preroll_counter_timer is read into videoAdTimeoutSec; the error names
                // both so a bad payload can be traced back to its key.
                22 -> videoAdTimeoutSec = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoAdTimeoutSec", "preroll_counter_timer", reader)
                23 -> slotNumberToStartInterstitialAd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotNumberToStartInterstitialAd", "count_switch_interstitial", reader)
                24 -> slotNumberToStartInstreamAd = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotNumberToStartInstreamAd", "count_switch_instream", reader)
            }
        }
        // endObject consumes the closing brace, so the whole object has been read before any
        // missing-property check runs.
        reader.endObject()

        // All defaulted parameters were present: use the primary constructor directly
        if (mask == -1077249) {
            // This branch runs when mask equals -1 with bits 12, 13, 14 and 20 cleared: -1 minus
            // 0x107000 (1077248) gives -1077249. The four lists are then known to be non-null, so
            // the !! cannot fail, while each scalar still goes through its missingProperty check.
            return AdsChannelsDefaultsParser(
                allowFirstStart = allowFirstStart ?: throw Util.missingProperty("allowFirstStart", "allow_first_start", reader),
                adsCount = adsCount ?: throw Util.missingProperty("adsCount", "ads_count", reader),
                allowNotTargetAds = allowNotTargetAds ?: throw Util.missingProperty("allowNotTargetAds", "allow_not_target_ads", reader),
                typeFinish = typeFinish ?: throw Util.missingProperty("typeFinish", "type_finish", reader),
                typeStart = typeStart ?: throw Util.missingProperty("typeStart", "type_start", reader),
                beatBeforeStart = beatBeforeStart ?: throw Util.missingProperty("beatBeforeStart", "beat_before_start", reader),
                confirmGoToSite = confirmGoToSite ?: throw Util.missingProperty("confirmGoToSite", "confirm_go_to_site", reader),
                returnToChannelIfNoads = returnToChannelIfNoads ?: throw Util.missingProperty("returnToChannelIfNoads", "return_to_channel_if_noads", reader),
                showButtonAndText = showButtonAndText ?: throw Util.missingProperty("showButtonAndText", "show_button_and_text", reader),
                showInterstitialTarget = showInterstitialTarget ?: throw Util.missingProperty("showInterstitialTarget", "show_interstitial_target", reader),
                adsLgType = adsLgType ?: throw Util.missingProperty("adsLgType", "ads_lg_type", reader),
                adsAmountPre = adsAmountPre ?: throw Util.missingProperty("adsAmountPre", "ads_amount_pre", reader),
                adsSequencePre = adsSequencePre!!,
                requestVitrinaPre = requestVitrinaPre!!,
                requestVitrinaMid = requestVitrinaMid!!,
                adsWaitType = adsWaitType ?: throw Util.missingProperty("adsWaitType", "ads_wait_type", reader),
                exitFsEnabled = exitFsEnabled ?: throw Util.missingProperty("exitFsEnabled", "exit_fs_enabled", reader),
                pauseRollEnabled = pauseRollEnabled ?: throw Util.missingProperty("pauseRollEnabled", "pause_roll_enabled", reader),
                postRollEnabled = postRollEnabled ?: throw Util.missingProperty("postRollEnabled", "post_roll_enabled", reader),
                midToEndScte = midToEndScte ?: throw Util.missingProperty("midToEndScte", "mid_to_end_scte", reader),
                adsSdkList = adsSdkList!!,
                isSendToMonitoring = isSendToMonitoring ?: throw Util.missingProperty("isSendToMonitoring", "is_send_to_monitoring", reader),
                videoAdTimeoutSec = videoAdTimeoutSec ?: throw Util.missingProperty("videoAdTimeoutSec", "preroll_counter_timer", reader),
                slotNumberToStartInterstitialAd = slotNumberToStartInterstitialAd ?: throw Util.missingProperty("slotNumberToStartInterstitialAd", "count_switch_interstitial", reader),
                slotNumberToStartInstreamAd = slotNumberToStartInstreamAd ?: throw Util.missingProperty("slotNumberToStartInstreamAd", "count_switch_instream", reader)
            )
        }

        // Synthetic defaults constructor: parameters, then the mask, then the marker
        val constructor = constructorRef ?: AdsChannelsDefaultsParser::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // Arguments follow the constructor's parameter order, then the mask, then null for the
        // marker slot. Each set mask bit tells the synthetic constructor to ignore the passed
        // value and use the declared default. Set bits for parameters without defaults are
        // ignored, which is why the mask starts at -1. Example: if only ads_sdk_list is absent,
        // bit 20 stays set and the mask is -1 with 0x7000 cleared, which is -28673. The null
        // adsSdkList is then replaced by the class default.
        val result = constructor.newInstance(
            allowFirstStart ?: throw Util.missingProperty("allowFirstStart", "allow_first_start", reader),
            adsCount ?: throw Util.missingProperty("adsCount", "ads_count", reader),
            allowNotTargetAds ?: throw Util.missingProperty("allowNotTargetAds", "allow_not_target_ads", reader),
            typeFinish ?: throw Util.missingProperty("typeFinish", "type_finish", reader),
            typeStart ?: throw Util.missingProperty("typeStart", "type_start", reader),
            beatBeforeStart ?: throw Util.missingProperty("beatBeforeStart", "beat_before_start", reader),
            confirmGoToSite ?: throw Util.missingProperty("confirmGoToSite", "confirm_go_to_site", reader),
            returnToChannelIfNoads ?: throw Util.missingProperty("returnToChannelIfNoads", "return_to_channel_if_noads", reader),
            showButtonAndText ?: throw Util.missingProperty("showButtonAndText", "show_button_and_text", reader),
            showInterstitialTarget ?: throw Util.missingProperty("showInterstitialTarget", "show_interstitial_target", reader),
            adsLgType ?: throw Util.missingProperty("adsLgType", "ads_lg_type", reader),
            adsAmountPre ?: throw Util.missingProperty("adsAmountPre", "ads_amount_pre", reader),
            adsSequencePre,
            requestVitrinaPre,
            requestVitrinaMid,
            adsWaitType ?: throw Util.missingProperty("adsWaitType", "ads_wait_type", reader),
            exitFsEnabled ?: throw Util.missingProperty("exitFsEnabled", "exit_fs_enabled", reader),
            pauseRollEnabled ?: throw Util.missingProperty("pauseRollEnabled", "pause_roll_enabled", reader),
            postRollEnabled ?: throw Util.missingProperty("postRollEnabled", "post_roll_enabled", reader),
            midToEndScte ?: throw Util.missingProperty("midToEndScte", "mid_to_end_scte", reader),
            adsSdkList,
            isSendToMonitoring ?: throw Util.missingProperty("isSendToMonitoring", "is_send_to_monitoring", reader),
            videoAdTimeoutSec ?: throw Util.missingProperty("videoAdTimeoutSec", "preroll_counter_timer", reader),
            slotNumberToStartInterstitialAd ?: throw Util.missingProperty("slotNumberToStartInterstitialAd", "count_switch_interstitial", reader),
            slotNumberToStartInstreamAd ?: throw Util.missingProperty("slotNumberToStartInstreamAd", "count_switch_instream", reader),
            mask,
            null
        )

        return result
    }

    /**
     * Writes every property unconditionally, with the same keys in the same order as options.
     * Output from toJson therefore has all four lists present and reads back through fromJson on
     * the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: AdsChannelsDefaultsParser?) {
        // A null value is rejected instead of being written as JSON null; callers that need nulls
        // wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allow_first_start"); booleanAdapter.toJson(writer, value.allowFirstStart)
        writer.name("ads_count"); intAdapter.toJson(writer, value.adsCount)
        writer.name("allow_not_target_ads"); booleanAdapter.toJson(writer, value.allowNotTargetAds)
        writer.name("type_finish"); longAdapter.toJson(writer, value.typeFinish)
        writer.name("type_start"); longAdapter.toJson(writer, value.typeStart)
        writer.name("beat_before_start"); booleanAdapter.toJson(writer, value.beatBeforeStart)
        writer.name("confirm_go_to_site"); booleanAdapter.toJson(writer, value.confirmGoToSite)
        writer.name("return_to_channel_if_noads"); booleanAdapter.toJson(writer, value.returnToChannelIfNoads)
        writer.name("show_button_and_text"); booleanAdapter.toJson(writer, value.showButtonAndText)
        writer.name("show_interstitial_target"); booleanAdapter.toJson(writer, value.showInterstitialTarget)
        writer.name("ads_lg_type"); intAdapter.toJson(writer, value.adsLgType)
        writer.name("ads_amount_pre"); intAdapter.toJson(writer, value.adsAmountPre)
        // Lists are written through the same delegate used for reading, so each one becomes a JSON
        // array of numbers.
        writer.name("ads_sequence_pre"); listOfIntAdapter.toJson(writer, value.adsSequencePre)
        writer.name("request_vitrina_pre"); listOfIntAdapter.toJson(writer, value.requestVitrinaPre)
        writer.name("request_vitrina_mid"); listOfIntAdapter.toJson(writer, value.requestVitrinaMid)
        writer.name("ads_wait_type"); intAdapter.toJson(writer, value.adsWaitType)
        writer.name("exit_fs_enabled"); booleanAdapter.toJson(writer, value.exitFsEnabled)
        writer.name("pause_roll_enabled"); booleanAdapter.toJson(writer, value.pauseRollEnabled)
        writer.name("post_roll_enabled"); booleanAdapter.toJson(writer, value.postRollEnabled)
        writer.name("mid_to_end_scte"); booleanAdapter.toJson(writer, value.midToEndScte)
        writer.name("ads_sdk_list"); listOfIntAdapter.toJson(writer, value.adsSdkList)
        writer.name("is_send_to_monitoring"); booleanAdapter.toJson(writer, value.isSendToMonitoring)
        // The property names here differ from their keys, as in fromJson. Renaming one of these
        // keys means changing this line, the matching fromJson branch and the options table
        // together.
        writer.name("preroll_counter_timer"); intAdapter.toJson(writer, value.videoAdTimeoutSec)
        writer.name("count_switch_interstitial"); intAdapter.toJson(writer, value.slotNumberToStartInterstitialAd)
        writer.name("count_switch_instream"); intAdapter.toJson(writer, value.slotNumberToStartInstreamAd)
        // Closes the object opened by beginObject above; the two must pair for the writer to
        // produce a complete object.
        writer.endObject()
    }
}
