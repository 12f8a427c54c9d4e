/*
 * Converts AdsStartData to and from a JSON object with the keys enable, allow_ads_interval_sec and
 * max_second_download_ads. Reading walks the object once and matches each key against the options
 * table. Each value is decoded with the Boolean adapter or the shared Long adapter and held in a
 * nullable local; only after the object ends are the locals passed to the constructor. All three
 * keys are required, and none may be null. Writing emits the same three keys in a fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdsStartDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdsStartData>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enable",
        "allow_ads_interval_sec",
        "max_second_download_ads"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "enable"
    )
    /**
     * This one Long adapter serves both allowAdsIntervalSec and maxSecondDownloadAds.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "allowAdsIntervalSec"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AdsStartData)"

    override fun fromJson(reader: JsonReader): AdsStartData {
        var enable: Boolean? = null
        var allowAdsIntervalSec: Long? = null
        var maxSecondDownloadAds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. An unknown key yields -1 and is skipped
            // together with its value, so extra fields in the payload are ignored.
            when (reader.selectName(options)) {
                0 -> enable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "enable", "enable", reader
                    )
                1 -> allowAdsIntervalSec = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "allowAdsIntervalSec", "allow_ads_interval_sec",
                        reader
                    )
                2 -> maxSecondDownloadAds = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "maxSecondDownloadAds", "max_second_download_ads",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A key that never appeared leaves its local null and fails here; for example,
        // {"enable":true,"allow_ads_interval_sec":5} throws missingProperty for
        // max_second_download_ads.
        return AdsStartData(
            enable = enable ?: throw Util.missingProperty("enable", "enable", reader),
            allowAdsIntervalSec = allowAdsIntervalSec ?: throw Util.missingProperty(
                "allowAdsIntervalSec",
                "allow_ads_interval_sec", reader
            ),
            maxSecondDownloadAds = maxSecondDownloadAds ?: throw Util.missingProperty(
                "maxSecondDownloadAds", "max_second_download_ads", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: AdsStartData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable")
        booleanAdapter.toJson(writer, value.enable)
        writer.name("allow_ads_interval_sec")
        longAdapter.toJson(writer, value.allowAdsIntervalSec)
        writer.name("max_second_download_ads")
        longAdapter.toJson(writer, value.maxSecondDownloadAds)
        writer.endObject()
    }
}
