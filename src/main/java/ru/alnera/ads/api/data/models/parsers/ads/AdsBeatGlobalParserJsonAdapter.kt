/*
 * Converts between JSON objects and AdsBeatGlobalParser values with Moshi. fromJson collects the
 * three known keys into nullable locals in any order, skips other keys, then builds the value.
 * toJson writes the three keys back in a fixed order. One String adapter is shared by link and
 * link_sound.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdsBeatGlobalParserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsBeatGlobalParser>() {
    /**
     * Positions give the selectName indices used in fromJson: enabled 0, link 1, link_sound 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "link",
        "link_sound",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "enabled",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "link",
    )

    override fun fromJson(reader: JsonReader): AdsBeatGlobalParser {
        reader.beginObject()

        var enabled: Boolean? = null
        var link: String? = null
        var linkSound: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than treated as missing.
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }

                1 -> {
                    link = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("link", "link", reader)
                }

                2 -> {
                    linkSound = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkSound", "link_sound", reader)
                }

                -1 -> {
                    // Consumes both the name and the value of any key outside options, nested
                    // content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key never seen leaves its local null and fails here; when enabled and link are both
        // absent, the error names enabled.
        return AdsBeatGlobalParser(
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            linkSound = linkSound
                ?: throw Util.missingProperty("linkSound", "link_sound", reader),
        )
    }

    /**
     * A null value throws; wrap this adapter with nullSafe() to allow nullable values.
     */
    override fun toJson(writer: JsonWriter, value: AdsBeatGlobalParser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)

        writer.name("link")
        stringAdapter.toJson(writer, value.link)

        writer.name("link_sound")
        stringAdapter.toJson(writer, value.linkSound)

        writer.endObject()
    }

    /**
     * Capacity 41 matches the length of the appended text: 21 for the prefix, 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(AdsBeatGlobalParser)")
    }
}
