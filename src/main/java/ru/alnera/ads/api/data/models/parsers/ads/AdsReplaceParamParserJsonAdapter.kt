/*
 * Converts AdsReplaceParamParser values to and from JSON objects with three string keys, using
 * Moshi. Reading matches keys through a prebuilt options table, reads every value with one shared
 * String adapter, skips unknown keys and fails if any of the three is null or absent. Writing
 * emits all three keys in a fixed order.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdsReplaceParamParserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsReplaceParamParser>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_channel_id_sbsell",
        "ad_channel_theme", "ad_channel_category")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "adChannelIdSbsell")


    override fun fromJson(reader: JsonReader): AdsReplaceParamParser {
        // Null here means the key has not been read yet; a repeated key overwrites the earlier
        // value.
        var adChannelIdSbsell: String? = null
        var adChannelTheme: String? = null
        var adChannelCategory: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adChannelIdSbsell = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "adChannelIdSbsell", "ad_channel_id_sbsell", reader)
                1 -> adChannelTheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "adChannelTheme", "ad_channel_theme", reader)
                2 -> adChannelCategory = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "adChannelCategory", "ad_channel_category", reader)
                -1 -> {
                    // -1 means an unknown key; both its name and its value are skipped so the
                    // reader stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read, in argument order:
        // {"ad_channel_theme":"a"} fails on ad_channel_id_sbsell first.
        return AdsReplaceParamParser(
            adChannelIdSbsell = adChannelIdSbsell
                ?: throw Util.missingProperty("adChannelIdSbsell", "ad_channel_id_sbsell", reader),
            adChannelTheme = adChannelTheme
                ?: throw Util.missingProperty("adChannelTheme", "ad_channel_theme", reader),
            adChannelCategory = adChannelCategory
                ?: throw Util.missingProperty("adChannelCategory", "ad_channel_category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdsReplaceParamParser?) {
        // Null values are refused here; wrapping the adapter with nullSafe writes them as JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ad_channel_id_sbsell")
        this.stringAdapter.toJson(writer, value_.adChannelIdSbsell)
        writer.name("ad_channel_theme")
        this.stringAdapter.toJson(writer, value_.adChannelTheme)
        writer.name("ad_channel_category")
        this.stringAdapter.toJson(writer, value_.adChannelCategory)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdsReplaceParamParser)"
}
