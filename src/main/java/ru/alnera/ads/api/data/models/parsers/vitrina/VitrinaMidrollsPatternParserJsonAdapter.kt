/*
 * Converts between a JSON object and VitrinaMidrollsPatternParser using Moshi's streaming reader
 * and writer. fromJson reads the object once and matches each key against the options table. It
 * stores each decoded value in a nullable local, and builds the result only after all eight keys
 * have been seen with non-null values. toJson writes the same eight keys in the table's order, so
 * its output reads back through fromJson. The four type adapters are looked up once at
 * construction and shared by every field of their type.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class VitrinaMidrollsPatternParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VitrinaMidrollsPatternParser>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0
     * to 7 must keep the same order; inserting a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type_finish",
        "beat_before_start", "confirm_go_to_site", "return_to_channel_if_noads", "type_start",
        "ads_lg_type", "mid_to_end_scte", "delay")

    /**
     * The third argument only names a field for Moshi's error reporting; this one adapter also
     * decodes type_start.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "typeFinish")

    /**
     * This adapter is shared by all four Boolean fields, not only beatBeforeStart.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "beatBeforeStart")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "adsLgType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "delay"
    )

    /**
     * Each local stays null until its key is read, which is how a missing key is detected
     * afterwards. A key present with JSON null fails at once with unexpectedNull. A key that never
     * appears fails after endObject with missingProperty. Both throw Moshi's JsonDataException. If
     * a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): VitrinaMidrollsPatternParser {
        var typeFinish: Long? = null
        var beatBeforeStart: Boolean? = null
        var confirmGoToSite: Boolean? = null
        var returnToChannelIfNoads: Boolean? = null
        var typeStart: Long? = null
        var adsLgType: Int? = null
        var midToEndScte: Boolean? = null
        var delay: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    typeFinish = longAdapter.fromJson(reader)
                    if (typeFinish == null) {
                        throw Util.unexpectedNull("typeFinish", "type_finish", reader)
                    }
                }
                1 -> {
                    beatBeforeStart = booleanAdapter.fromJson(reader)
                    if (beatBeforeStart == null) {
                        throw Util.unexpectedNull("beatBeforeStart", "beat_before_start", reader)
                    }
                }
                2 -> {
                    confirmGoToSite = booleanAdapter.fromJson(reader)
                    if (confirmGoToSite == null) {
                        throw Util.unexpectedNull("confirmGoToSite", "confirm_go_to_site", reader)
                    }
                }
                3 -> {
                    returnToChannelIfNoads = booleanAdapter.fromJson(reader)
                    if (returnToChannelIfNoads == null) {
                        throw Util.unexpectedNull("returnToChannelIfNoads",
                            "return_to_channel_if_noads", reader)
                    }
                }
                4 -> {
                    typeStart = longAdapter.fromJson(reader)
                    if (typeStart == null) {
                        throw Util.unexpectedNull("typeStart", "type_start", reader)
                    }
                }
                5 -> {
                    adsLgType = intAdapter.fromJson(reader)
                    if (adsLgType == null) {
                        throw Util.unexpectedNull("adsLgType", "ads_lg_type", reader)
                    }
                }
                6 -> {
                    midToEndScte = booleanAdapter.fromJson(reader)
                    if (midToEndScte == null) {
                        throw Util.unexpectedNull("midToEndScte", "mid_to_end_scte", reader)
                    }
                }
                7 -> {
                    delay = stringAdapter.fromJson(reader)
                    if (delay == null) {
                        throw Util.unexpectedNull("delay", "delay", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each elvis throws for the first absent key in argument order, so with both type_finish
        // and delay missing, only typeFinish is reported.
        return VitrinaMidrollsPatternParser(
            typeFinish = typeFinish ?: throw Util.missingProperty("typeFinish", "type_finish", reader),
            beatBeforeStart = beatBeforeStart ?: throw Util.missingProperty("beatBeforeStart",
                "beat_before_start", reader),
            confirmGoToSite = confirmGoToSite ?: throw Util.missingProperty("confirmGoToSite",
                "confirm_go_to_site", reader),
            returnToChannelIfNoads = returnToChannelIfNoads ?:
            throw Util.missingProperty("returnToChannelIfNoads",
                "return_to_channel_if_noads", reader),
            typeStart = typeStart ?: throw Util.missingProperty("typeStart", "type_start", reader),
            adsLgType = adsLgType ?: throw Util.missingProperty("adsLgType", "ads_lg_type", reader),
            midToEndScte = midToEndScte ?: throw Util.missingProperty("midToEndScte",
                "mid_to_end_scte", reader),
            delay = delay ?: throw Util.missingProperty("delay", "delay", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: VitrinaMidrollsPatternParser?
    ) {
        // A null value is rejected rather than written as JSON null; wrapping this adapter with
        // nullSafe() handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written unconditionally in options order, so every output object carries all
        // eight keys.
        writer.beginObject()
        writer.name("type_finish")
        longAdapter.toJson(writer, value.typeFinish)
        writer.name("beat_before_start")
        booleanAdapter.toJson(writer, value.beatBeforeStart)
        writer.name("confirm_go_to_site")
        booleanAdapter.toJson(writer, value.confirmGoToSite)
        writer.name("return_to_channel_if_noads")
        booleanAdapter.toJson(writer, value.returnToChannelIfNoads)
        writer.name("type_start")
        longAdapter.toJson(writer, value.typeStart)
        writer.name("ads_lg_type")
        intAdapter.toJson(writer, value.adsLgType)
        writer.name("mid_to_end_scte")
        booleanAdapter.toJson(writer, value.midToEndScte)
        writer.name("delay")
        stringAdapter.toJson(writer, value.delay)
        writer.endObject()
    }

    /**
     * The capacity of 50 only presizes the builder; the result is
     * "GeneratedJsonAdapter(VitrinaMidrollsPatternParser)".
     */
    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("VitrinaMidrollsPatternParser").append(')')
    }
}
