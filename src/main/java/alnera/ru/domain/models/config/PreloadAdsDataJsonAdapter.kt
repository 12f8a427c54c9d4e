/*
 * Converts between JSON objects and PreloadAdsData, using one Long adapter for all three fields.
 * fromJson reads keys in any order into nullable locals and skips unknown keys. Only after the
 * closing brace does it check that timeout, count and block_timeout were each seen, throwing
 * otherwise. toJson writes the three keys in a fixed order, so a round trip keeps the values but
 * drops unknown keys and input order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A `JsonAdapter` for [PreloadAdsData] with Moshi.
 */
class PreloadAdsDataJsonAdapter(moshi: Moshi) : JsonAdapter<PreloadAdsData>() {
    /**
     * Key order fixes the indexes selectName returns (0 timeout, 1 count, 2 block_timeout), so
     * reordering it requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "timeout", "count", "block_timeout"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "timeout"
    )

    public override fun fromJson(reader: JsonReader): PreloadAdsData {
        var timeout: Long? = null
        var count: Long? = null
        var blockTimeout: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A key present with JSON null throws at once, unlike an absent key, which is
                // reported after the loop; a repeated key overwrites the earlier value.
                0 -> timeout = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                1 -> count = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                2 -> blockTimeout = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockTimeout", "block_timeout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in this order, so an object lacking both count and
        // block_timeout reports count.
        val timeoutValue = timeout ?: throw Util.missingProperty("timeout", "timeout", reader)
        val countValue = count ?: throw Util.missingProperty("count", "count", reader)
        val blockTimeoutValue = blockTimeout ?: throw Util.missingProperty("blockTimeout", "block_timeout", reader)

        return PreloadAdsData(
            timeout = timeoutValue,
            count = countValue,
            blockTimeout = blockTimeoutValue
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PreloadAdsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeout")
        this.longAdapter.toJson(writer, value_.timeout)
        writer.name("count")
        this.longAdapter.toJson(writer, value_.count)
        writer.name("block_timeout")
        this.longAdapter.toJson(writer, value_.blockTimeout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PreloadAdsData)"
}
