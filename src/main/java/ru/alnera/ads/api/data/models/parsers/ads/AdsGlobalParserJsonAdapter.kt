/*
 * Turns the top-level ads JSON object into AdsGlobalParser and back. Each nested section goes to
 * its own adapter, obtained from Moshi at construction, and yandex_min_api goes to a Long adapter.
 * fromJson accepts keys in any order and fills one nullable local per key. Only after endObject
 * does it check that all seven were found. toJson always writes all seven keys in the order of the
 * options list.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdsGlobalParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsGlobalParser>() {
    /**
     * The index order here is the contract with the when branches in fromJson. For example,
     * interstitial sits at index 3, so adding or reordering a key means renumbering the branches
     * to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("preroll",
        "preload_ads", "yandex_min_api", "interstitial", "pauseroll", "postroll", "ads_start")

    /**
     * Delegate adapters are looked up once per adapter instance, and every fromJson and toJson
     * call reuses them.
     */
    private val adsGlobalPrerollParserAdapter: JsonAdapter<AdsGlobalPrerollParser> =
        moshi.adapter(AdsGlobalPrerollParser::class.java, emptySet(), "preroll")

    private val adsGlobalPreloadAdsParserAdapter: JsonAdapter<AdsGlobalPreloadAdsParser> =
        moshi.adapter(AdsGlobalPreloadAdsParser::class.java, emptySet(), "preloadAds")

    /**
     * Only yandex_min_api is a plain Long at this level.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "yandexMinApi")

    private val adsGlobalInterstitialParserAdapter: JsonAdapter<AdsGlobalInterstitialParser> =
        moshi.adapter(AdsGlobalInterstitialParser::class.java, emptySet(), "interstitial")

    private val adsGlobalPauserollParserAdapter: JsonAdapter<AdsGlobalPauserollParser> =
        moshi.adapter(AdsGlobalPauserollParser::class.java, emptySet(), "pauseroll")

    private val adsGlobalPostrollParserAdapter: JsonAdapter<AdsGlobalPostrollParser> =
        moshi.adapter(AdsGlobalPostrollParser::class.java, emptySet(), "postroll")

    private val adsGlobalAdsStartParserAdapter: JsonAdapter<AdsGlobalAdsStartParser> =
        moshi.adapter(AdsGlobalAdsStartParser::class.java, emptySet(), "adsStart")

    /**
     * Example: with yandex_min_api set to 5 and an extra unknown key, branch 2 stores 5 and branch
     * -1 skips the extra key. If postroll is absent, the object is still read to its end and then
     * missingProperty throws for postroll.
     */
    override fun fromJson(reader: JsonReader): AdsGlobalParser {
        var preroll: AdsGlobalPrerollParser? = null
        var preloadAds: AdsGlobalPreloadAdsParser? = null
        var yandexMinApi: Long? = null
        var interstitial: AdsGlobalInterstitialParser? = null
        var pauseroll: AdsGlobalPauserollParser? = null
        var postroll: AdsGlobalPostrollParser? = null
        var adsStart: AdsGlobalAdsStartParser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each nested value is read in full by its adapter, leaving the reader at the next
                // key. A literal null there throws unexpectedNull with both the property name and
                // the JSON key.
                0 -> preroll = adsGlobalPrerollParserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preroll",
                    "preroll", reader)
                1 -> preloadAds = adsGlobalPreloadAdsParserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preloadAds",
                    "preload_ads", reader)
                2 -> yandexMinApi = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("yandexMinApi", "yandex_min_api",
                    reader)
                3 -> interstitial = adsGlobalInterstitialParserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interstitial",
                    "interstitial", reader)
                4 -> pauseroll = adsGlobalPauserollParserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pauseroll",
                    "pauseroll", reader)
                5 -> postroll = adsGlobalPostrollParserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postroll",
                    "postroll", reader)
                6 -> adsStart = adsGlobalAdsStartParserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsStart",
                    "ads_start", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Dropping both the name and the value keeps hasNext in step, so unknown keys
                    // are ignored wherever they appear.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing, the error names the
        // first one: preroll before preload_ads, and so on.
        return AdsGlobalParser(
                preroll = preroll ?: throw Util.missingProperty("preroll", "preroll", reader),
                preloadAds = preloadAds ?: throw Util.missingProperty("preloadAds", "preload_ads", reader),
                yandexMinApi = yandexMinApi ?: throw Util.missingProperty("yandexMinApi", "yandex_min_api", reader),
                interstitial = interstitial ?: throw Util.missingProperty("interstitial", "interstitial", reader),
                pauseroll = pauseroll ?: throw Util.missingProperty("pauseroll", "pauseroll", reader),
                postroll = postroll ?: throw Util.missingProperty("postroll", "postroll", reader),
                adsStart = adsStart ?: throw Util.missingProperty("adsStart", "ads_start", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: AdsGlobalParser?) {
        // Null is rejected here; a null-tolerant variant comes from wrapping this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names are written literally and must match the options list so that fromJson can
        // read the output back.
        writer.beginObject()
        writer.name("preroll")
        adsGlobalPrerollParserAdapter.toJson(writer, value.preroll)
        writer.name("preload_ads")
        adsGlobalPreloadAdsParserAdapter.toJson(writer, value.preloadAds)
        writer.name("yandex_min_api")
        longAdapter.toJson(writer, value.yandexMinApi)
        writer.name("interstitial")
        adsGlobalInterstitialParserAdapter.toJson(writer, value.interstitial)
        writer.name("pauseroll")
        adsGlobalPauserollParserAdapter.toJson(writer, value.pauseroll)
        writer.name("postroll")
        adsGlobalPostrollParserAdapter.toJson(writer, value.postroll)
        writer.name("ads_start")
        adsGlobalAdsStartParserAdapter.toJson(writer, value.adsStart)
        writer.endObject()
    }

    /**
     * The capacity 37 is the length of the returned text: 21 for the prefix, 15 for the class name
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AdsGlobalParser").append(')')
    }
}
