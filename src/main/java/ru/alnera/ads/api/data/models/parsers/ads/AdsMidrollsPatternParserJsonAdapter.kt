/*
 * Converts AdsMidrollsPatternParser to and from a JSON object with Moshi, mapping ten snake_case
 * keys onto its constructor parameters. fromJson reads the keys in any order into nullable locals
 * and uses a bit mask to note whether the one defaulted key, ads_sequence_mid, appeared. It then
 * either calls the constructor directly or reflectively calls the defaults constructor cached in
 * constructorRef. The other nine keys are required, and a JSON null or an absent required key ends
 * in an exception. toJson writes all ten keys in a fixed order and rejects a null value.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AdsMidrollsPatternParserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsMidrollsPatternParser>() {

    /**
     * The order of these names is what links them to fromJson: selectName returns the index in
     * this list, so "delay" yields 8 and lands in branch 8. Reordering here without renumbering
     * the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type_finish", "type_start", "beat_before_start", "confirm_go_to_site", "return_to_channel_if_noads",
            "ads_lg_type", "mid_to_end_scte", "ads_after_vitrina", "delay", "ads_sequence_mid"
        )
    /**
     * One Long adapter serves both type_finish and type_start; the name argument is only the
     * property name the adapter is registered with.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "typeFinish")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "beatBeforeStart"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "adsLgType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "delay")

    /**
     * The List<Integer> type is built at runtime because a generic type argument cannot be named
     * as a class literal; elements are boxed Int values.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Int::class.javaObjectType
            ), emptySet(), "adsSequenceMid"
        )

    /**
     * Caches the defaults constructor so the reflective lookup is not repeated on every parse.
     * Volatile makes a stored value visible across threads; two threads may both look it up before
     * either stores it, and either result serves later calls.
     */
    @Volatile
    private var constructorRef: Constructor<AdsMidrollsPatternParser>? = null

    override fun fromJson(reader: JsonReader): AdsMidrollsPatternParser {
        var typeFinish: Long? = null
        var typeStart: Long? = null
        var beatBeforeStart: Boolean? = null
        var confirmGoToSite: Boolean? = null
        var returnToChannelIfNoads: Boolean? = null
        var adsLgType: Int? = null
        var midToEndScte: Boolean? = null
        var adsAfterVitrina: Boolean? = null
        var delay: String? = null
        var adsSequenceMid: List<Int>? = null
        // mask0 starts with all 32 bits set. Bit n stands for constructor parameter n still
        // needing its default, and only bit 9 (adsSequenceMid, the tenth parameter) is ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        // Keys are taken in whatever order they arrive; a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects included, are consumed so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null fails at once with unexpectedNull rather than being treated like
                    // a missing key.
                    typeFinish = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("typeFinish", "type_finish", reader)
                }

                1 -> {
                    typeStart = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("typeStart", "type_start", reader)
                }

                2 -> {
                    beatBeforeStart = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("beatBeforeStart", "beat_before_start", reader)
                }

                3 -> {
                    confirmGoToSite = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("confirmGoToSite", "confirm_go_to_site", reader)
                }

                4 -> {
                    returnToChannelIfNoads = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("returnToChannelIfNoads", "return_to_channel_if_noads", reader)
                }

                5 -> {
                    adsLgType = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adsLgType", "ads_lg_type", reader)
                }

                6 -> {
                    midToEndScte = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("midToEndScte", "mid_to_end_scte", reader)
                }

                7 -> {
                    adsAfterVitrina = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adsAfterVitrina", "ads_after_vitrina", reader)
                }

                8 -> {
                    delay = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("delay", "delay", reader)
                }

                9 -> {
                    adsSequenceMid = listOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("adsSequenceMid", "ads_sequence_mid", reader)
                    // Bit 9 marks the defaulted parameter adsSequenceMid as present.
                    mask0 = mask0 and 0x00000200.inv()
                }
            }
        }
        // Required keys are only checked after the whole object is consumed, so an absent key
        // fails with missingProperty, not mid-stream.
        reader.endObject()
        // 0xFFFFFDFF is -1 with bit 9 (0x200 = 512) cleared, i.e. -513, so this matches only when
        // ads_sequence_mid was read. That also makes the later cast of adsSequenceMid to a
        // non-null list hold. Input without the key leaves mask0 at -1 and takes the else branch.
        if (mask0 == 0xFFFFFDFF.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdsMidrollsPatternParser(
                typeFinish = typeFinish ?: throw Util.missingProperty("typeFinish", "type_finish", reader),
                typeStart = typeStart ?: throw Util.missingProperty("typeStart", "type_start", reader),
                beatBeforeStart = beatBeforeStart ?: throw Util.missingProperty("beatBeforeStart", "beat_before_start", reader),
                confirmGoToSite = confirmGoToSite ?: throw Util.missingProperty("confirmGoToSite", "confirm_go_to_site", reader),
                returnToChannelIfNoads = returnToChannelIfNoads ?: throw Util.missingProperty(
                    "returnToChannelIfNoads", "return_to_channel_if_noads",
                    reader
                ),
                adsLgType = adsLgType ?: throw Util.missingProperty("adsLgType", "ads_lg_type", reader),
                midToEndScte = midToEndScte ?: throw Util.missingProperty("midToEndScte", "mid_to_end_scte", reader),
                adsAfterVitrina = adsAfterVitrina ?: throw Util.missingProperty("adsAfterVitrina", "ads_after_vitrina", reader),
                delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
                adsSequenceMid = adsSequenceMid as List<Int>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor:
                    Constructor<AdsMidrollsPatternParser> = this.constructorRef ?: AdsMidrollsPatternParser::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then mask0 and null for the marker
            // parameter. With bit 9 set, the null passed for adsSequenceMid is replaced by the
            // class's own default. The constructor lookup above happens first, and missing
            // required keys still throw missingProperty here.
            return localConstructor.newInstance(
                typeFinish ?: throw Util.missingProperty("typeFinish", "type_finish", reader),
                typeStart ?: throw Util.missingProperty("typeStart", "type_start", reader),
                beatBeforeStart ?: throw Util.missingProperty("beatBeforeStart", "beat_before_start", reader),
                confirmGoToSite ?: throw Util.missingProperty("confirmGoToSite", "confirm_go_to_site", reader),
                returnToChannelIfNoads ?: throw Util.missingProperty(
                    "returnToChannelIfNoads", "return_to_channel_if_noads",
                    reader
                ),
                adsLgType ?: throw Util.missingProperty("adsLgType", "ads_lg_type", reader),
                midToEndScte ?: throw Util.missingProperty("midToEndScte", "mid_to_end_scte", reader),
                adsAfterVitrina ?: throw Util.missingProperty("adsAfterVitrina", "ads_after_vitrina", reader),
                delay ?: throw Util.missingProperty("delay", "delay", reader),
                adsSequenceMid,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdsMidrollsPatternParser?) {
        // The adapter is non-null only, so callers who need to write null must wrap it with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including ads_sequence_mid, so the output always holds all ten
        // keys even when a value came from a default. The writing order matches the options list,
        // though readers do not depend on it.
        writer.beginObject()
        writer.name("type_finish")
        longAdapter.toJson(writer, value_.typeFinish)
        writer.name("type_start")
        longAdapter.toJson(writer, value_.typeStart)
        writer.name("beat_before_start")
        booleanAdapter.toJson(writer, value_.beatBeforeStart)
        writer.name("confirm_go_to_site")
        booleanAdapter.toJson(writer, value_.confirmGoToSite)
        writer.name("return_to_channel_if_noads")
        booleanAdapter.toJson(writer, value_.returnToChannelIfNoads)
        writer.name("ads_lg_type")
        intAdapter.toJson(writer, value_.adsLgType)
        writer.name("mid_to_end_scte")
        booleanAdapter.toJson(writer, value_.midToEndScte)
        writer.name("ads_after_vitrina")
        booleanAdapter.toJson(writer, value_.adsAfterVitrina)
        writer.name("delay")
        stringAdapter.toJson(writer, value_.delay)
        writer.name("ads_sequence_mid")
        listOfIntAdapter.toJson(writer, value_.adsSequenceMid)
        writer.endObject()
    }

    /**
     * 46 is the capacity hint: 21 characters for the prefix, 24 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AdsMidrollsPatternParser").append(')')
    }
}
