/*
 * Converts AdsGlobalAdsStartParser to and from a three-key JSON object with Moshi. fromJson
 * collects the keys in any order into nullable locals and skips unknown ones, then builds the
 * object only if all three arrived non-null. toJson writes them back under the same keys.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AdsGlobalAdsStartParserJsonAdapter(moshi: Moshi) : JsonAdapter<AdsGlobalAdsStartParser>() {

    /**
     * Each index here is what selectName returns in fromJson, so the order must match the when
     * branches.
     */
    private val options = JsonReader.Options.of(
        "enable",
        "allow_ads_interval_sec",
        "max_second_download_ads",
    )
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enabled")
    /**
     * Shared by both Long fields.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "allowAdsIntervalSec")

    /**
     * Capacity 45 is the exact length of the result: 21 characters of prefix, 23 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AdsGlobalAdsStartParser").append(')')
    }

    /**
     * No parameter has a default, so no mask is kept. A JSON null throws unexpectedNull at once,
     * and a key still null after endObject throws missingProperty; a repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): AdsGlobalAdsStartParser {
        var enabled: Boolean? = null // 0
        var allowAdsIntervalSec: Long? = null // 1
        var maxSecondDownloadAds: Long? = null // 2

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("enabled", "enable", reader)
                1 -> allowAdsIntervalSec = longAdapter.fromJson(reader) ?: throw unexpectedNull("allowAdsIntervalSec", "allow_ads_interval_sec", reader)
                2 -> maxSecondDownloadAds = longAdapter.fromJson(reader) ?: throw unexpectedNull("maxSecondDownloadAds", "max_second_download_ads", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return AdsGlobalAdsStartParser(
            enabled = enabled ?: throw missingProperty("enabled", "enable", reader),
            allowAdsIntervalSec = allowAdsIntervalSec ?: throw missingProperty("allowAdsIntervalSec", "allow_ads_interval_sec", reader),
            maxSecondDownloadAds = maxSecondDownloadAds ?: throw missingProperty("maxSecondDownloadAds", "max_second_download_ads", reader),
        )
    }

    /**
     * Rejects a null value, which needs a nullSafe() wrapper; it always writes all three keys.
     */
    override fun toJson(writer: JsonWriter, value_: AdsGlobalAdsStartParser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("allow_ads_interval_sec")
        longAdapter.toJson(writer, value_.allowAdsIntervalSec)
        writer.name("max_second_download_ads")
        longAdapter.toJson(writer, value_.maxSecondDownloadAds)
        writer.endObject()
    }
}
