/*
 * Reads and writes AdsChannelData as a JSON object with Moshi, mapping eleven snake_case keys to
 * its constructor arguments. fromJson walks the object once. It dispatches each key by its index
 * in options to a shared Boolean, Int or List<Int> adapter, and records in a bit mask which keys
 * were seen. When every key was present it calls the primary constructor directly; otherwise it
 * reflectively calls the constructor that takes the mask and fills unseen arguments from the
 * class's defaults. toJson writes all eleven keys back in the same order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsChannelDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsChannelData>() {

    /**
     * The position of each name here is the index selectName returns, so the branches in fromJson,
     * the bit each one clears and the all-present constant depend on this order; adding a key
     * needs a new branch, a new bit and a changed constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "allow_first_start",
        "ads_count",
        "allow_not_target_ads",
        "show_button_and_text",
        "show_interstitial_target",
        "show_timeout",
        "shuffle_all",
        "ads_lg_type",
        "ads_amount_pre",
        "ads_wait_type",
        "ads_sequence_pre",
    )

    /**
     * One adapter serves all seven Boolean fields, as intAdapter does the four Int fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "allowFirstStart")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "adsCount")

    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "adsSequencePre"
    )

    @Volatile
    private var constructorRef: Constructor<AdsChannelData>? = null

    override fun fromJson(reader: JsonReader): AdsChannelData {
        // Each bit still set marks a property left at its default value
        var mask = -1

        // Starting values are placeholders: a field whose key never appears keeps its mask bit
        // set, so the reflective constructor ignores the value passed and applies the class
        // default; adsSequencePre starts null for the same reason.
        var allowFirstStart: Boolean? = false
        var adsCount: Int? = 0
        var allowNotTargetAds: Boolean? = false
        var showButtonAndText: Boolean? = false
        var showInterstitialTarget: Boolean? = false
        var showTimeout: Boolean? = false
        var shuffleAll: Boolean? = false
        var adsLgType: Int? = 0
        var adsAmountPre: Int? = 0
        var adsWaitType: Int? = 0
        var adsSequencePre: List<Int>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; a repeated key is read
            // again, the later value wins and its bit is simply cleared again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    allowFirstStart = booleanAdapter.fromJson(reader)
                    // Clearing bit 0 marks allowFirstStart as supplied; each later branch clears
                    // the next bit, up to 0x400 for adsSequencePre.
                    mask = mask and 0x1.inv()
                    // A key present with a null value is rejected rather than defaulted;
                    // Util.unexpectedNull builds the exception naming both the property and the
                    // JSON key.
                    allowFirstStart ?: throw Util.unexpectedNull(
                        "allowFirstStart",
                        "allow_first_start",
                        reader
                    )
                }

                1 -> {
                    adsCount = intAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                    adsCount ?: throw Util.unexpectedNull("adsCount", "ads_count", reader)
                }

                2 -> {
                    allowNotTargetAds = booleanAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                    allowNotTargetAds ?: throw Util.unexpectedNull(
                        "allowNotTargetAds",
                        "allow_not_target_ads",
                        reader
                    )
                }

                3 -> {
                    showButtonAndText = booleanAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                    showButtonAndText ?: throw Util.unexpectedNull(
                        "showButtonAndText",
                        "show_button_and_text",
                        reader
                    )
                }

                4 -> {
                    showInterstitialTarget = booleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                    showInterstitialTarget ?: throw Util.unexpectedNull(
                        "showInterstitialTarget",
                        "show_interstitial_target",
                        reader
                    )
                }

                5 -> {
                    showTimeout = booleanAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                    showTimeout ?: throw Util.unexpectedNull(
                        "showTimeout",
                        "show_timeout",
                        reader
                    )
                }

                6 -> {
                    shuffleAll = booleanAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                    shuffleAll ?: throw Util.unexpectedNull("shuffleAll", "shuffle_all", reader)
                }

                7 -> {
                    adsLgType = intAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                    adsLgType ?: throw Util.unexpectedNull("adsLgType", "ads_lg_type", reader)
                }

                8 -> {
                    adsAmountPre = intAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                    adsAmountPre ?: throw Util.unexpectedNull(
                        "adsAmountPre",
                        "ads_amount_pre",
                        reader
                    )
                }

                9 -> {
                    adsWaitType = intAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                    adsWaitType ?: throw Util.unexpectedNull(
                        "adsWaitType",
                        "ads_wait_type",
                        reader
                    )
                }

                10 -> {
                    adsSequencePre = listOfIntAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                    adsSequencePre ?: throw Util.unexpectedNull(
                        "adsSequencePre",
                        "ads_sequence_pre",
                        reader
                    )
                }
            }
        }
        reader.endObject()

        // 0xFFFF_F800 is -1 with the low eleven bits cleared, reached only when all eleven keys
        // were read, so the non-null assertions below always hold. Example: input holding only
        // ads_count clears bit 1, leaving 0xFFFF_FFFD, and the reflective branch runs instead.
        if (mask == 0xFFFF_F800.toInt()) {
            return AdsChannelData(
                allowFirstStart = allowFirstStart!!,
                adsCount = adsCount!!,
                allowNotTargetAds = allowNotTargetAds!!,
                showButtonAndText = showButtonAndText!!,
                showInterstitialTarget = showInterstitialTarget!!,
                showTimeout = showTimeout!!,
                shuffleAll = shuffleAll!!,
                adsLgType = adsLgType!!,
                adsAmountPre = adsAmountPre!!,
                adsWaitType = adsWaitType!!,
                adsSequencePre = adsSequencePre as List<Int>,
            )
        } else {
            // The parameter types are the eleven constructor arguments followed by an Int mask and
            // the marker class, the form Kotlin gives the constructor that applies default
            // arguments; newInstance passes the mask so set bits select defaults, and null fills
            // the marker slot.
            val localConstructor: Constructor<AdsChannelData>? = constructorRef
            return (localConstructor ?: AdsChannelData::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it })
                .newInstance(
                    allowFirstStart,
                    adsCount,
                    allowNotTargetAds,
                    showButtonAndText,
                    showInterstitialTarget,
                    showTimeout,
                    shuffleAll,
                    adsLgType,
                    adsAmountPre,
                    adsWaitType,
                    adsSequencePre,
                    mask,
                    null,
                )
        }
    }

    /**
     * Null input throws instead of writing a JSON null; nullable output requires wrapping the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, data: AdsChannelData?) {
        if (data == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Every key is written, default values included, in the same order as options, so feeding
        // this output back into fromJson takes the all-present branch.
        writer.beginObject()
        writer.name("allow_first_start")
        booleanAdapter.toJson(writer, data.allowFirstStart)
        writer.name("ads_count")
        intAdapter.toJson(writer, data.adsCount)
        writer.name("allow_not_target_ads")
        booleanAdapter.toJson(writer, data.allowNotTargetAds)
        writer.name("show_button_and_text")
        booleanAdapter.toJson(writer, data.showButtonAndText)
        writer.name("show_interstitial_target")
        booleanAdapter.toJson(writer, data.showInterstitialTarget)
        writer.name("show_timeout")
        booleanAdapter.toJson(writer, data.showTimeout)
        writer.name("shuffle_all")
        booleanAdapter.toJson(writer, data.shuffleAll)
        writer.name("ads_lg_type")
        intAdapter.toJson(writer, data.adsLgType)
        writer.name("ads_amount_pre")
        intAdapter.toJson(writer, data.adsAmountPre)
        writer.name("ads_wait_type")
        intAdapter.toJson(writer, data.adsWaitType)
        writer.name("ads_sequence_pre")
        listOfIntAdapter.toJson(writer, data.adsSequencePre)
        writer.endObject()
    }

    /**
     * 36 only sizes the builder's initial buffer; the result is
     * GeneratedJsonAdapter(AdsChannelData).
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("AdsChannelData")
        append(')')
    }
}
