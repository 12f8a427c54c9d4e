/*
 * Converts the JSON object that configures ads globally into AdsGlobalData and back, handing each
 * of the five nested values to its own Moshi adapter, which is built once in the constructor.
 * Reading stores each value in a nullable local when its key matches. The result is built only
 * after the object closes, so all five keys are required and none may be JSON null. Writing emits
 * the same five keys in a fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON schema recap: {preroll, preload_ads, yandex_min_api, interstitial, ads_start}
 */
class AdsGlobalDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsGlobalData>() {

    /**
     * selectName returns the index of a key in this list, so the when branches 0 to 4 below depend
     * on this exact order.
     */
    private val options = JsonReader.Options.of(
        "preroll", "preload_ads", "yandex_min_api", "interstitial", "ads_start"
    )

    private val prerollDataAdapter: JsonAdapter<PrerollData> =
        moshi.adapter(PrerollData::class.java, emptySet(), "preroll")
    private val preloadAdsDataAdapter: JsonAdapter<PreloadAdsData> =
        moshi.adapter(PreloadAdsData::class.java, emptySet(), "preloadAds")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "yandexMinApi")
    private val interstitialDataAdapter: JsonAdapter<InterstitialData> =
        moshi.adapter(InterstitialData::class.java, emptySet(), "interstitial")
    private val adsStartDataAdapter: JsonAdapter<AdsStartData> =
        moshi.adapter(AdsStartData::class.java, emptySet(), "adsStart")

    override fun fromJson(reader: JsonReader): AdsGlobalData {
        var prerollData: PrerollData? = null
        var preloadAdsData: PreloadAdsData? = null
        var yandexMinApi: Long? = null
        var interstitialData: InterstitialData? = null
        var adsStartData: AdsStartData? = null

        reader.beginObject()
        // Keys may arrive in any order, and a repeated key overwrites the earlier value with the
        // later one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null makes the nested adapter return null, which is rejected here at once
                // rather than being treated as a missing key.
                0 -> prerollData = prerollDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preroll", "preroll", reader)
                1 -> preloadAdsData = preloadAdsDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preloadAds", "preload_ads", reader)
                2 -> yandexMinApi = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("yandexMinApi", "yandex_min_api", reader)
                3 -> interstitialData = interstitialDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("interstitial", "interstitial", reader)
                4 -> adsStartData = adsStartDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adsStart", "ads_start", reader)
                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so both the name
                    // and its whole value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are positional, so their order must match the AdsGlobalData constructor; a key
        // absent from the JSON throws here, only after the whole object has been read.
        return AdsGlobalData(
            prerollData ?: throw Util.missingProperty("preroll", "preroll", reader),
            preloadAdsData ?: throw Util.missingProperty("preloadAds", "preload_ads", reader),
            yandexMinApi ?: throw Util.missingProperty("yandexMinApi", "yandex_min_api", reader),
            interstitialData ?: throw Util.missingProperty("interstitial", "interstitial", reader),
            adsStartData ?: throw Util.missingProperty("adsStart", "ads_start", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AdsGlobalData?) {
        if (value == null)
            // This adapter cannot write a JSON null, so callers that need one must use the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("preroll")
        prerollDataAdapter.toJson(writer, value.preroll)
        writer.name("preload_ads")
        preloadAdsDataAdapter.toJson(writer, value.preloadAds)
        writer.name("yandex_min_api")
        longAdapter.toJson(writer, value.yandexMinApi)
        writer.name("interstitial")
        interstitialDataAdapter.toJson(writer, value.interstitial)
        writer.name("ads_start")
        adsStartDataAdapter.toJson(writer, value.adsStart)
        writer.endObject()
    }

    /**
     * The capacity of 35 is exactly the length of "GeneratedJsonAdapter(AdsGlobalData)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdsGlobalData").append(')')
    }
}
