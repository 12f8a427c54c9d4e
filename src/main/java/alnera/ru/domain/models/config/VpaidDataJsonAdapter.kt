/*
 * Converts VpaidData to and from a JSON object with keys default_page_url and channels, both
 * required and non-null. fromJson reads the keys in any order into local slots by their options
 * index and skips unknown keys. It builds the object only after both slots are filled. toJson
 * writes the two keys in a fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class VpaidDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VpaidData>() {
    /**
     * The positions in this list are what selectName returns, so branches 0 and 1 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "default_page_url",
        "channels",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "defaultPageUrl",
    )

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                String::class.java,
            ),
            emptySet(),
            "channels",
        )

    override fun fromJson(reader: JsonReader): VpaidData {
        var stringValue0: String? = null
        var mapOfStringStringValue: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated, the later value overwrites the earlier one. An explicit JSON
            // null is rejected at once with unexpectedNull rather than left unset.
            when (reader.selectName(options)) {
                0 -> {
                    stringValue0 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "defaultPageUrl",
                        "default_page_url",
                        reader,
                    )
                }
                1 -> {
                    mapOfStringStringValue = this.mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "channels",
                        "channels",
                        reader,
                    )
                }
                -1 -> {
                    // Both the name and the value of an unknown key are skipped, so the loop stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is caught only here. For example, {"default_page_url":"x"} arrives with
        // channels unset and fails with missingProperty for channels.
        return VpaidData(
            stringValue0 ?: throw Util.missingProperty(
                "defaultPageUrl",
                "default_page_url",
                reader,
            ),
            mapOfStringStringValue ?: throw Util.missingProperty(
                "channels",
                "channels",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: VpaidData?) {
        // Null is refused rather than written as JSON null, so callers that need null must wrap
        // this adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("default_page_url")
        this.stringAdapter.toJson(writer, value.defaultPageUrl)
        writer.name("channels")
        this.mapOfStringStringAdapter.toJson(writer, value.channels)
        writer.endObject()
    }

    /**
     * 31 is the exact length of "GeneratedJsonAdapter(VpaidData)": 21 + 9 + 1 characters.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("VpaidData").append(')')
    }
}
