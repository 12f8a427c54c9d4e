/*
 * Converts between a JSON object and AdsGlobalPrerollParser through Moshi, using snake_case keys
 * for the nine camelCase properties. fromJson matches each key against options and reads its value
 * with one of three shared delegate adapters into a nullable local. It then builds the object only
 * if every property was found. toJson writes all nine keys in the same fixed order with the same
 * delegates, so output always holds every key.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdsGlobalPrerollParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsGlobalPrerollParser>() {

    /**
     * selectName returns a key's position in this list, so the when branches 0 to 8 must follow
     * this order; for example "skip_count" is index 5 and is read with intAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "epg_interval",
        "epg_timer",
        "other_ads_timer",
        "skip_first",
        "skip_count",
        "tv_mode",
        "skip_timer",
        "preroll_counter_timer"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * This one adapter serves all five Long properties, although the name given here is only
     * epgInterval.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "epgInterval")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "skipCount")

    override fun fromJson(reader: JsonReader): AdsGlobalPrerollParser {
        // A null local means the key has not appeared yet. If a key appears twice, the later value
        // overwrites the earlier one.
        var enabled: Boolean? = null
        var epgInterval: Long? = null
        var epgTimer: Long? = null
        var otherAdsTimer: Long? = null
        var skipFirst: Boolean? = null
        var skipCount: Int? = null
        var tvMode: Boolean? = null
        var skipTimer: Long? = null
        var prerollCounterTimer: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws unexpectedNull right away, which differs from an
                // absent key; that case is reported only after the object ends.
                0 -> enabled =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)

                1 -> epgInterval =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("epgInterval", "epg_interval", reader)

                2 -> epgTimer =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("epgTimer", "epg_timer", reader)

                3 -> otherAdsTimer =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("otherAdsTimer", "other_ads_timer", reader)

                4 -> skipFirst =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skipFirst", "skip_first", reader)

                5 -> skipCount =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skipCount", "skip_count", reader)

                6 -> tvMode =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvMode", "tv_mode", reader)

                7 -> skipTimer =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("skipTimer", "skip_timer", reader)

                8 -> prerollCounterTimer =
                    longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "prerollCounterTimer",
                            "preroll_counter_timer",
                            reader
                        )
            }
        }
        reader.endObject()

        // No property has a default here, so any key absent from the input throws missingProperty
        // in the order listed. A payload without "tv_mode" fails even when the other eight are
        // present.
        return AdsGlobalPrerollParser(
            enabled = enabled
                ?: throw Util.missingProperty("enabled", "enabled", reader),
            epgInterval = epgInterval
                ?: throw Util.missingProperty("epgInterval", "epg_interval", reader),
            epgTimer = epgTimer
                ?: throw Util.missingProperty("epgTimer", "epg_timer", reader),
            otherAdsTimer = otherAdsTimer
                ?: throw Util.missingProperty("otherAdsTimer", "other_ads_timer", reader),
            skipFirst = skipFirst
                ?: throw Util.missingProperty("skipFirst", "skip_first", reader),
            skipCount = skipCount
                ?: throw Util.missingProperty("skipCount", "skip_count", reader),
            tvMode = tvMode
                ?: throw Util.missingProperty("tvMode", "tv_mode", reader),
            skipTimer = skipTimer
                ?: throw Util.missingProperty("skipTimer", "skip_timer", reader),
            prerollCounterTimer = prerollCounterTimer
                ?: throw Util.missingProperty(
                    "prerollCounterTimer",
                    "preroll_counter_timer",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: AdsGlobalPrerollParser?) {
        // Only non-null values are accepted; a nullable field needs this adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)

        writer.name("epg_interval")
        longAdapter.toJson(writer, value.epgInterval)

        writer.name("epg_timer")
        longAdapter.toJson(writer, value.epgTimer)

        writer.name("other_ads_timer")
        longAdapter.toJson(writer, value.otherAdsTimer)

        writer.name("skip_first")
        booleanAdapter.toJson(writer, value.skipFirst)

        writer.name("skip_count")
        intAdapter.toJson(writer, value.skipCount)

        writer.name("tv_mode")
        booleanAdapter.toJson(writer, value.tvMode)

        writer.name("skip_timer")
        longAdapter.toJson(writer, value.skipTimer)

        writer.name("preroll_counter_timer")
        longAdapter.toJson(writer, value.prerollCounterTimer)
        writer.endObject()
    }

    /**
     * The 44 passed to buildString only sets the starting capacity, not a length limit.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdsGlobalPrerollParser").append(')')
    }
}
