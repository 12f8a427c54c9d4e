/*
 * Converts AdsChannelsDefaultsData to and from a JSON object with fifteen snake_case keys, handing
 * each value to a Boolean, Int, Long or List<Int> adapter taken from the given Moshi. fromJson
 * matches each key against a fixed option list and stores the value in a local. It clears one bit
 * of a mask per key it finds. If every key was present it calls the regular constructor; otherwise
 * it calls a reflective constructor that takes the mask, so the class supplies its own defaults
 * for absent keys. toJson writes all fifteen keys in the same order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsChannelsDefaultsDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdsChannelsDefaultsData>() {
    @Volatile
    private var constructorRef: Constructor<AdsChannelsDefaultsData>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the when
     * branches in fromJson and the mask bits; for example "ads_count" is index 1, handled by
     * branch 1, which clears bit 1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "allow_first_start", "ads_count", "allow_not_target_ads", "type_finish",
            "mid_to_end_scte", "beat_before_start", "confirm_go_to_site",
            "return_to_channel_if_noads", "show_button_and_text", "show_interstitial_target",
            "ads_lg_type", "ads_amount_pre", "ads_wait_type", "ads_sequence_pre", "type_start"
        )
    /**
     * The last argument is the Kotlin property name, passed to Moshi for its error messages; the
     * primitive class is used because the fields are non-null primitives.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "allowFirstStart")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "adsCount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "typeFinish")

    /**
     * List elements are boxed, so the element type is Integer rather than the primitive int used
     * by intAdapter.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Integer::class.javaObjectType), kotlin.collections.emptySet(), "adsSequencePre")

    /**
     * The capacity 45 is exactly the length of the text built here: "GeneratedJsonAdapter(" (21) +
     * "AdsChannelsDefaultsData" (23) + ")" (1).
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("AdsChannelsDefaultsData").append(')') }

    /**
     * Reads one JSON object; unknown keys are skipped, an explicit null for a known key throws,
     * and a duplicated key leaves the last value read.
     */
    override fun fromJson(reader: JsonReader): AdsChannelsDefaultsData {
        // These starting values are only placeholders: a local that is never assigned reaches only
        // the mask constructor, with its bit still set, and that constructor does not use the
        // placeholder value.
        var ads_count: Int? = 0
        var allow_first_start: Boolean? = false
        var allow_not_target_ads: Boolean? = false
        var beat_before_start: Boolean? = false
        var type_finish: Long? = 0L
        var confirm_go_to_site: Boolean? = false
        var show_button_and_text: Boolean? = false
        var ads_lg_type: Int? = 0
        var return_to_channel_if_noads: Boolean? = false
        var mid_to_end_scte: Boolean? = false
        var show_interstitial_target: Boolean? = false
        var ads_amount_pre: Int? = 0
        var ads_wait_type: Int? = 0
        var ads_sequence_pre: List<Int>? = null
        var type_start: Long? = 0L

        // All bits start set; bit i stands for option index i and is cleared once that key is
        // read, so only the low 15 bits carry meaning.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // A JSON null yields null from the adapter, and Util.unexpectedNull builds an
                    // exception naming both the property and the JSON key.
                    allow_first_start = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowFirstStart", "allow_first_start", reader)
                    // 0xFFFFFFFE is all ones except bit 0, so this clears the bit for option 0.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    ads_count = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsCount", "ads_count", reader)
                    // 0xFFFFFFFD clears bit 1; each later branch uses the next power of two in the
                    // same way, ending with bit 14 for "type_start".
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    allow_not_target_ads = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowNotTargetAds", "allow_not_target_ads", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    type_finish = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeFinish", "type_finish", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    mid_to_end_scte = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("midToEndScte", "mid_to_end_scte", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    beat_before_start = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("beatBeforeStart", "beat_before_start", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    confirm_go_to_site = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmGoToSite", "confirm_go_to_site", reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    return_to_channel_if_noads = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("returnToChannelIfNoAds", "return_to_channel_if_noads", reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    show_button_and_text = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showButtonAndText", "show_button_and_text", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    show_interstitial_target = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showInterstitialTarget", "show_interstitial_target", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    ads_lg_type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsLgType", "ads_lg_type", reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    ads_amount_pre = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsAmountPre", "ads_amount_pre", reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    ads_wait_type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsWaitType", "ads_wait_type", reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    ads_sequence_pre = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsSequencePre", "ads_sequence_pre", reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    type_start = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeStart", "type_start", reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }
            }
        }
        reader.endObject()
        // 0xFFFF8000 has bits 0 through 14 clear, meaning every key was seen; if only "ads_count"
        // were absent, bit 1 would stay set and the mask would be 0xFFFF8002, taking the else
        // branch.
        if (mask == 0xFFFF8000.toInt()) {
            // Every local has been assigned a non-null value on this path, so none of the !!
            // operators can throw here.
            return AdsChannelsDefaultsData(allow_first_start!!, ads_count!!, allow_not_target_ads!!, type_finish!!,
                mid_to_end_scte!!, beat_before_start!!, confirm_go_to_site!!, return_to_channel_if_noads!!, show_button_and_text!!, show_interstitial_target!!,
                ads_lg_type!!, ads_amount_pre!!, ads_wait_type!!, ads_sequence_pre!!, type_start!!)
        } else {
            // Some fields are missing: use the synthetic defaults constructor, passing the mask of absent fields
            val localConstructor: Constructor<AdsChannelsDefaultsData> = this.constructorRef
                ?: AdsChannelsDefaultsData::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The lookup's parameter list is the fifteen field types in constructor order, then an
            // Int for the mask and the marker class; the call passes the mask so each set bit
            // makes the constructor use that parameter's declared default, and the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(allow_first_start, ads_count, allow_not_target_ads, type_finish,
                mid_to_end_scte, beat_before_start, confirm_go_to_site, return_to_channel_if_noads, show_button_and_text, show_interstitial_target,
                ads_lg_type, ads_amount_pre, ads_wait_type, ads_sequence_pre, type_start, mask, null)
        }
    }

    /**
     * Writes every property, defaults included, so the output carries all fifteen keys.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: AdsChannelsDefaultsData?
    ) {
        // A null value is rejected rather than written as JSON null; the message points to
        // nullSafe() for callers that need nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options order, though reading does not depend on order because
        // selectName matches by name.
        writer.beginObject()
        writer.name("allow_first_start")
        booleanAdapter.toJson(writer, value_.allowFirstStart)

        writer.name("ads_count")
        intAdapter.toJson(writer, value_.adsCount)

        writer.name("allow_not_target_ads")
        booleanAdapter.toJson(writer, value_.allowNotTargetAds)

        writer.name("type_finish")
        longAdapter.toJson(writer, value_.typeFinish)

        writer.name("mid_to_end_scte")
        booleanAdapter.toJson(writer, value_.midToEndScte)

        writer.name("beat_before_start")
        booleanAdapter.toJson(writer, value_.beatBeforeStart)

        writer.name("confirm_go_to_site")
        booleanAdapter.toJson(writer, value_.confirmGoToSite)

        writer.name("return_to_channel_if_noads")
        booleanAdapter.toJson(writer, value_.returnToChannelIfNoAds)

        writer.name("show_button_and_text")
        booleanAdapter.toJson(writer, value_.showButtonAndText)

        writer.name("show_interstitial_target")
        booleanAdapter.toJson(writer, value_.showInterstitialTarget)

        writer.name("ads_lg_type")
        intAdapter.toJson(writer, value_.adsLgType)

        writer.name("ads_amount_pre")
        intAdapter.toJson(writer, value_.adsAmountPre)

        writer.name("ads_wait_type")
        intAdapter.toJson(writer, value_.adsWaitType)

        writer.name("ads_sequence_pre")
        // Moshi's collection adapter writes the list as a JSON array, converting each element with
        // its Int adapter.
        listOfIntAdapter.toJson(writer, value_.adsSequencePre)

        writer.name("type_start")
        longAdapter.toJson(writer, value_.typeStart)

        // Closes the object; the writer throws if this does not match the beginObject call above.
        writer.endObject()
    }
}
