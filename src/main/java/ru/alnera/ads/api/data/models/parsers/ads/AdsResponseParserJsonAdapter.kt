/*
 * Converts the ad-configuration JSON object to and from AdsResponseParser with Moshi. fromJson
 * walks the object key by key and matches each name against a fixed option table. It passes each
 * value to one of the nested adapters built once in the constructor, while a bit mask records
 * which of the six properties that have Kotlin defaults were present. When the object ends, a
 * fully populated result goes straight to the primary constructor; one missing any defaulted key
 * is built through the synthetic defaults constructor, which is found by reflection and cached.
 * toJson writes all eighteen keys in a fixed order through the same nested adapters.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one resolved adapter per distinct property type, so the given Moshi instance must be able
 * to produce adapters for every nested parser type; properties of the same type share one adapter.
 */
internal class AdsResponseParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsResponseParser>() {

    /**
     * Filled with the defaults constructor on the first fromJson call that needs it; the volatile
     * write makes the cached value visible to other threads, and concurrent first calls may each
     * look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdsResponseParser>? = null

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order: inserting or reordering a name shifts every later index, e.g.
     * "cache_ttl_v" must stay at index 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ads",
        "ads_midroll",
        "ads_global",
        "ads_banners",
        "ads_beat",
        "ads_beat_global",
        "ads_teletarget",
        "midroll_channels",
        "vpaid",
        "ads_channels_defaults",
        "ads_midrolls_pattern",
        "ads_channels",
        "ads_replace_param",
        "fast_midroll_timeouts",
        "yandex_sdk_url",
        "interval_request_v",
        "cache_ttl_v",
        "sdk_key_applovin",
    )

    /**
     * Shared by "ads" and "ads_midroll", which are both lists of AdsParser; the last argument
     * names the property for Moshi's error messages.
     */
    private val listOfAdsParserAdapter: JsonAdapter<List<AdsParser>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, AdsParser::class.java), emptySet(), "ads")

    private val adsGlobalParserAdapter: JsonAdapter<AdsGlobalParser> =
        moshi.adapter<AdsGlobalParser>(AdsGlobalParser::class.java, emptySet(), "adsGlobal")

    private val listOfAdsBannersParserAdapter: JsonAdapter<List<AdsBannersParser>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, AdsBannersParser::class.java), emptySet(), "adsBanners")

    private val listOfAdsBeatParserAdapter: JsonAdapter<List<AdsBeatParser>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, AdsBeatParser::class.java), emptySet(), "adsBeat")

    private val adsBeatGlobalParserAdapter: JsonAdapter<AdsBeatGlobalParser> =
        moshi.adapter<AdsBeatGlobalParser>(AdsBeatGlobalParser::class.java, emptySet(), "adsBeatGlobal")

    private val listOfAdsTeletargetParserAdapter: JsonAdapter<List<AdsTeletargetParser>> = moshi
        .adapter(
            Types.newParameterizedType(List::class.java, AdsTeletargetParser::class.java),
            emptySet(),
            "adsTeletarget"
        )

    /**
     * Int::class.javaObjectType gives java.lang.Integer, because a generic type argument cannot be
     * the primitive int; the map adapter for fast_midroll_timeouts uses it for the same reason.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "midrollChannels")

    private val adsVpaidParsersAdapter: JsonAdapter<AdsVpaidParsers> =
        moshi.adapter<AdsVpaidParsers>(AdsVpaidParsers::class.java, emptySet(), "vpaid")

    private val adsChannelsDefaultsParserAdapter: JsonAdapter<AdsChannelsDefaultsParser> =
        moshi.adapter<AdsChannelsDefaultsParser>(AdsChannelsDefaultsParser::class.java, emptySet(), "adsChannelsDefaults")

    private val mapOfStringAdsMidrollsPatternParserAdapter: JsonAdapter<Map<String, AdsMidrollsPatternParser>> = moshi
        .adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                AdsMidrollsPatternParser::class.java
            ),
            emptySet(),
            "adsMidrollsPattern"
        )

    private val mapOfStringAdsChannelsParserAdapter: JsonAdapter<Map<String, AdsChannelsParser>> = moshi
        .adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, AdsChannelsParser::class.java),
            emptySet(),
            "adsChannels"
        )

    private val mapOfStringAdsReplaceParamParserAdapter: JsonAdapter<Map<String, AdsReplaceParamParser>> = moshi
        .adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, AdsReplaceParamParser::class.java),
            emptySet(),
            "adsReplaceParam"
        )

    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi
        .adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
            emptySet(),
            "fastMidrollTimeouts"
        )

    /**
     * Reused for both string properties, yandex_sdk_url and sdk_key_applovin.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "yandexSdkUrl")

    /**
     * Reused for both interval_request_v and cache_ttl_v; a JSON null under either key ends in an
     * exception rather than a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "intervalRequestV")

    /**
     * Capacity 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("AdsResponseParser").append(')')
    }

    /**
     * Reads one JSON object and throws if any value is JSON null, if any property without a
     * default is absent, or if a nested adapter fails. Unknown keys are skipped, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): AdsResponseParser {
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        // Each local stays null until its key is read; because explicit nulls throw while reading,
        // a null here after the loop means the key was absent.
        var ads: List<AdsParser>? = null
        var adsMidroll: List<AdsParser>? = null
        var adsGlobal: AdsGlobalParser? = null
        var adsBanners: List<AdsBannersParser>? = null
        var adsBeat: List<AdsBeatParser>? = null
        var adsBeatGlobal: AdsBeatGlobalParser? = null
        var adsTeletarget: List<AdsTeletargetParser>? = null
        var midrollChannels: List<Int>? = null
        var vpaid: AdsVpaidParsers? = null
        var adsChannelsDefaults: AdsChannelsDefaultsParser? = null
        var adsMidrollsPattern: Map<String, AdsMidrollsPatternParser>? = null
        var adsChannels: Map<String, AdsChannelsParser>? = null
        var adsReplaceParam: Map<String, AdsReplaceParamParser>? = null
        var fastMidrollTimeouts: Map<String, Int>? = null
        var yandexSdkUrl: String? = null
        var intervalRequestV: Int? = null
        var cacheTtlV: Int? = null
        var applovinSdkKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null throws here even though ads has a default;
                    // only a missing key falls back to the default.
                    ads = listOfAdsParserAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("ads", "ads", reader)
                    // Bit i of mask0 matches constructor parameter i; only parameters 0, 1, 3, 4,
                    // 6 and 7 have defaults, so only their branches clear a bit.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    adsMidroll = listOfAdsParserAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("adsMidroll", "ads_midroll", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // adsGlobal has no default, so no bit is cleared; its absence is caught after
                    // the loop by missingProperty.
                    adsGlobal = adsGlobalParserAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("adsGlobal", "ads_global", reader)
                }
                3 -> {
                    adsBanners = listOfAdsBannersParserAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("adsBanners", "ads_banners", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    adsBeat = listOfAdsBeatParserAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("adsBeat", "ads_beat", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    adsBeatGlobal = adsBeatGlobalParserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsBeatGlobal", "ads_beat_global", reader)
                }
                6 -> {
                    adsTeletarget = listOfAdsTeletargetParserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsTeletarget", "ads_teletarget", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    midrollChannels = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("midrollChannels", "midroll_channels", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    vpaid = adsVpaidParsersAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vpaid", "vpaid", reader)
                }
                9 -> {
                    adsChannelsDefaults = adsChannelsDefaultsParserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsChannelsDefaults", "ads_channels_defaults", reader)
                }
                10 -> {
                    adsMidrollsPattern = mapOfStringAdsMidrollsPatternParserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsMidrollsPattern", "ads_midrolls_pattern", reader)
                }
                11 -> {
                    adsChannels = mapOfStringAdsChannelsParserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsChannels", "ads_channels", reader)
                }
                12 -> {
                    adsReplaceParam = mapOfStringAdsReplaceParamParserAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adsReplaceParam", "ads_replace_param", reader)
                }
                13 -> {
                    fastMidrollTimeouts = mapOfStringIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fastMidrollTimeouts", "fast_midroll_timeouts", reader)
                }
                14 -> {
                    yandexSdkUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("yandexSdkUrl", "yandex_sdk_url", reader)
                }
                15 -> {
                    intervalRequestV = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intervalRequestV", "interval_request_v", reader)
                }
                16 -> {
                    cacheTtlV = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheTtlV", "cache_ttl_v", reader)
                }
                17 -> {
                    applovinSdkKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("applovinSdkKey", "sdk_key_applovin", reader)
                }
                -1 -> {
                    // For an unknown key both the name and its value must be consumed, otherwise
                    // the next selectName would read the leftover value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the reader sits past the whole object before the result
        // is built or any missing-property error is raised.
        reader.endObject()
        // All properties with defaults were present: the primary constructor can be used directly
        if (mask0 == -220) {
            // -220 is -1 with bits 0, 1, 3, 4, 6 and 7 cleared: 1+2+8+16+64+128 = 219, and -1 -
            // 219 = -220. Only then are all six defaulted locals non-null, which makes the
            // unchecked casts valid; the other twelve properties still need their missingProperty
            // checks.
            return AdsResponseParser(
                ads = ads as List<AdsParser>,
                adsMidroll = adsMidroll as List<AdsParser>,
                adsGlobal = adsGlobal ?: throw Util.missingProperty("adsGlobal", "ads_global", reader),
                adsBanners = adsBanners as List<AdsBannersParser>,
                adsBeat = adsBeat as List<AdsBeatParser>,
                adsBeatGlobal = adsBeatGlobal ?: throw Util.missingProperty("adsBeatGlobal", "ads_beat_global", reader),
                adsTeletarget = adsTeletarget as List<AdsTeletargetParser>,
                midrollChannels = midrollChannels as List<Int>,
                vpaid = vpaid ?: throw Util.missingProperty("vpaid", "vpaid", reader),
                adsChannelsDefaults = adsChannelsDefaults ?: throw Util.missingProperty("adsChannelsDefaults", "ads_channels_defaults", reader),
                adsMidrollsPattern = adsMidrollsPattern ?: throw Util.missingProperty("adsMidrollsPattern", "ads_midrolls_pattern", reader),
                adsChannels = adsChannels ?: throw Util.missingProperty("adsChannels", "ads_channels", reader),
                adsReplaceParam = adsReplaceParam ?: throw Util.missingProperty("adsReplaceParam", "ads_replace_param", reader),
                fastMidrollTimeouts = fastMidrollTimeouts ?: throw Util.missingProperty("fastMidrollTimeouts", "fast_midroll_timeouts", reader),
                yandexSdkUrl = yandexSdkUrl ?: throw Util.missingProperty("yandexSdkUrl", "yandex_sdk_url", reader),
                intervalRequestV = intervalRequestV ?: throw Util.missingProperty("intervalRequestV", "interval_request_v", reader),
                cacheTtlV = cacheTtlV ?: throw Util.missingProperty("cacheTtlV", "cache_ttl_v", reader),
                applovinSdkKey = applovinSdkKey ?: throw Util.missingProperty("applovinSdkKey", "sdk_key_applovin", reader),
            )
        }
        // Some defaults are needed: use the synthetic defaults constructor with the mask
        val localConstructor: Constructor<AdsResponseParser> = this.constructorRef
            ?: AdsResponseParser::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                AdsGlobalParser::class.java,
                List::class.java,
                List::class.java,
                AdsBeatGlobalParser::class.java,
                List::class.java,
                List::class.java,
                AdsVpaidParsers::class.java,
                AdsChannelsDefaultsParser::class.java,
                Map::class.java,
                Map::class.java,
                Map::class.java,
                Map::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order. Absent defaulted properties are
        // passed as null, and their still-set bit in mask0 makes the synthetic constructor use the
        // default instead. The final null fills the DEFAULT_CONSTRUCTOR_MARKER slot, and the
        // lookup above must list the eighteen property types, then an int for the mask, then that
        // marker, in this order. Example: JSON lacking only "ads_beat" leaves bit 4 set, so mask0
        // is -220 + 16 = -204.
        return localConstructor.newInstance(
            ads,
            adsMidroll,
            adsGlobal ?: throw Util.missingProperty("adsGlobal", "ads_global", reader),
            adsBanners,
            adsBeat,
            adsBeatGlobal ?: throw Util.missingProperty("adsBeatGlobal", "ads_beat_global", reader),
            adsTeletarget,
            midrollChannels,
            vpaid ?: throw Util.missingProperty("vpaid", "vpaid", reader),
            adsChannelsDefaults ?: throw Util.missingProperty("adsChannelsDefaults", "ads_channels_defaults", reader),
            adsMidrollsPattern ?: throw Util.missingProperty("adsMidrollsPattern", "ads_midrolls_pattern", reader),
            adsChannels ?: throw Util.missingProperty("adsChannels", "ads_channels", reader),
            adsReplaceParam ?: throw Util.missingProperty("adsReplaceParam", "ads_replace_param", reader),
            fastMidrollTimeouts ?: throw Util.missingProperty("fastMidrollTimeouts", "fast_midroll_timeouts", reader),
            yandexSdkUrl ?: throw Util.missingProperty("yandexSdkUrl", "yandex_sdk_url", reader),
            intervalRequestV ?: throw Util.missingProperty("intervalRequestV", "interval_request_v", reader),
            cacheTtlV ?: throw Util.missingProperty("cacheTtlV", "cache_ttl_v", reader),
            applovinSdkKey ?: throw Util.missingProperty("applovinSdkKey", "sdk_key_applovin", reader),
            mask0,
            null
        )
    }

    /**
     * Writes every property, defaulted ones included, so each of the eighteen keys that fromJson
     * accepts is always emitted.
     */
    override fun toJson(writer: JsonWriter, value: AdsResponseParser?) {
        // A null value is rejected here; callers that must write null use the nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names written below must match the options table for fromJson to recognise them when
        // reading this output.
        writer.beginObject()
        writer.name("ads")
        listOfAdsParserAdapter.toJson(writer, value.ads)
        writer.name("ads_midroll")
        listOfAdsParserAdapter.toJson(writer, value.adsMidroll)
        writer.name("ads_global")
        adsGlobalParserAdapter.toJson(writer, value.adsGlobal)
        writer.name("ads_banners")
        listOfAdsBannersParserAdapter.toJson(writer, value.adsBanners)
        writer.name("ads_beat")
        listOfAdsBeatParserAdapter.toJson(writer, value.adsBeat)
        writer.name("ads_beat_global")
        adsBeatGlobalParserAdapter.toJson(writer, value.adsBeatGlobal)
        writer.name("ads_teletarget")
        listOfAdsTeletargetParserAdapter.toJson(writer, value.adsTeletarget)
        writer.name("midroll_channels")
        listOfIntAdapter.toJson(writer, value.midrollChannels)
        writer.name("vpaid")
        adsVpaidParsersAdapter.toJson(writer, value.vpaid)
        writer.name("ads_channels_defaults")
        adsChannelsDefaultsParserAdapter.toJson(writer, value.adsChannelsDefaults)
        writer.name("ads_midrolls_pattern")
        mapOfStringAdsMidrollsPatternParserAdapter.toJson(writer, value.adsMidrollsPattern)
        writer.name("ads_channels")
        mapOfStringAdsChannelsParserAdapter.toJson(writer, value.adsChannels)
        writer.name("ads_replace_param")
        mapOfStringAdsReplaceParamParserAdapter.toJson(writer, value.adsReplaceParam)
        writer.name("fast_midroll_timeouts")
        mapOfStringIntAdapter.toJson(writer, value.fastMidrollTimeouts)
        writer.name("yandex_sdk_url")
        // stringAdapter writes both string properties and intAdapter below writes both ints,
        // mirroring how fromJson reads them.
        stringAdapter.toJson(writer, value.yandexSdkUrl)
        writer.name("interval_request_v")
        intAdapter.toJson(writer, value.intervalRequestV)
        writer.name("cache_ttl_v")
        intAdapter.toJson(writer, value.cacheTtlV)
        writer.name("sdk_key_applovin")
        stringAdapter.toJson(writer, value.applovinSdkKey)
        writer.endObject()
    }
}
