/*
 * Reads and writes AdsVpaidParsers as a JSON object with keys default_page_url and channels.
 * fromJson fills nullable locals while scanning keys in any order and skips unknown keys. It
 * throws if either key is missing or null. Because no property has a default, it calls the
 * constructor directly, with no mask and no reflection.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdsVpaidParsersJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsVpaidParsers>() {

    /**
     * Positions 0 and 1 are the indices selectName returns, and the when in fromJson dispatches on
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_page_url", "channels")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "defaultPageUrl",
    )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "channels",
    )

    override fun fromJson(reader: JsonReader): AdsVpaidParsers {
        var defaultPageUrl: String? = null
        var channels: Map<String, String>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> defaultPageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultPageUrl", "default_page_url", reader)
                1 -> channels = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
                -1 -> {
                    reader.skipName()
                    // An unknown key's value is skipped whole, including any nested objects or
                    // arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws through Util.missingProperty, which names both the Kotlin property
        // and the JSON key; an explicit null already threw inside the loop.
        return AdsVpaidParsers(
            defaultPageUrl = defaultPageUrl ?: throw Util.missingProperty("defaultPageUrl", "default_page_url", reader),
            channels = channels ?: throw Util.missingProperty("channels", "channels", reader),
        )
    }

    /**
     * A null value throws rather than being written as JSON null; callers who need null output
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdsVpaidParsers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("default_page_url")
        stringAdapter.toJson(writer, value_.defaultPageUrl)

        writer.name("channels")
        mapOfStringStringAdapter.toJson(writer, value_.channels)

        writer.endObject()
    }

    /**
     * 37 is 21 prefix characters, 15 for the class name and one for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdsVpaidParsers").append(')')
    }
}
