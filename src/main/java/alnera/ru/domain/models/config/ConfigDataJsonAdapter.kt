/*
 * Converts ConfigData to and from a JSON object with Moshi, linking each snake_case key to a
 * constructor property. When reading, the options table matches each key to a case index, and a
 * per-type delegate adapter parses the value. For each property that has a default, the reader
 * clears one bit in mask0 or mask1 when its key is present. It then calls the ConfigData
 * constructor directly if every defaulted property was supplied, or otherwise calls the
 * defaults-aware constructor through reflection and caches it in constructorRef. Writing goes the
 * other way and emits all 34 keys in one fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is looked up from the given Moshi in the property initializers below, so
 * a type with no registered adapter makes construction fail rather than a later fromJson or toJson
 * call.
 */
class ConfigDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigData>() {
    /**
     * The position of each name here is the index that selectName returns and that fromJson
     * switches on, so inserting or reordering names shifts every case. Some keys differ from their
     * property names: index 21 "lime_events_url" fills rumEventsUrl, and index 32 "auto_pause"
     * fills autoNowPause.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "hashsum",
            "regions",
            "ads_global",
            "ads_beat",
            "ads_beat_global",
            "rate_timeout",
            "vpaid",
            "share_text",
            "ads_channels_defaults",
            "ads_channels",
            "ads_midrolls_pattern",
            "ads_replace_param",
            "get_epg_category",
            "region",
            "interval_request_v",
            "cache_ttl_v",
            "chromecast_id",
            "yandex_sdk_url",
            "date_activate_v",
            "date_activate_m",
            "date_activate_n",
            "lime_events_url",
            "current_time",
            "ads",
            "ads_midroll",
            "ads_banners",
            "midroll_channels",
            "payment",
            "packs",
            "tvis_enabled_channels",
            "ads_teletarget",
            "docs",
            "auto_pause",
            "teleport",
        )

    /**
     * Serves hashSum, shareText and chromecastId. The name argument only labels this lookup; it
     * does not tie the adapter to the hashSum field.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "hashSum",
        )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
     * List<RegionsData> rather than a raw List.
     */
    private val listOfRegionsDataAdapter: JsonAdapter<List<RegionsData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RegionsData::class.java,
            ),
            emptySet(),
            "regions",
        )

    private val adsGlobalDataAdapter: JsonAdapter<AdsGlobalData> =
        moshi.adapter(
            AdsGlobalData::class.java,
            emptySet(),
            "adsGlobal",
        )

    private val listOfAdsBeatDataAdapter: JsonAdapter<List<AdsBeatData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdsBeatData::class.java,
            ),
            emptySet(),
            "adsBeats",
        )

    private val adsBeatGlobalDataAdapter: JsonAdapter<AdsBeatGlobalData> =
        moshi.adapter(
            AdsBeatGlobalData::class.java,
            emptySet(),
            "adsBeatGlobal",
        )

    /**
     * Serves rateTimeout, vitrinaRequestInterval, vitrinaCacheTime and the three dateActivate
     * fields. In Kotlin, Long::class.java is the primitive long class.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "rateTimeout",
        )

    private val vpaidDataAdapter: JsonAdapter<VpaidData> =
        moshi.adapter(
            VpaidData::class.java,
            emptySet(),
            "vpaid",
        )

    private val adsChannelsDefaultsDataAdapter: JsonAdapter<AdsChannelsDefaultsData> =
        moshi.adapter(
            AdsChannelsDefaultsData::class.java,
            emptySet(),
            "adsChannelsDefaults",
        )

    /**
     * Builds a JSON object adapter whose keys become String map keys and whose values are parsed
     * as AdsChannelData.
     */
    private val mapOfStringAdsChannelDataAdapter: JsonAdapter<Map<String, AdsChannelData>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                AdsChannelData::class.java,
            ),
            emptySet(),
            "adsChannels",
        )

    private val mapOfStringAdsMidrollPatternDataAdapter: JsonAdapter<Map<String, AdsMidrollPatternData>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                AdsMidrollPatternData::class.java,
            ),
            emptySet(),
            "adsMidrollsPattern",
        )

    /**
     * Nested parameterized type for an object whose values are themselves string-to-string
     * objects, for example {"a": {"k": "v"}}.
     */
    private val mapOfStringMapOfStringStringAdapter: JsonAdapter<Map<String, Map<String, String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "adsParamsForReplace",
        )

    /**
     * The element type must be the boxed java.lang.Long (javaObjectType), because list elements
     * are objects, not primitives.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Long::class.javaObjectType,
            ),
            emptySet(),
            "getEpgCategory",
        )

    private val regionDataAdapter: JsonAdapter<RegionData> =
        moshi.adapter(
            RegionData::class.java,
            emptySet(),
            "region",
        )

    /**
     * Requests the same String type as stringAdapter. The difference is only in fromJson: results
     * from this adapter are stored even when null, whereas stringAdapter results are null-checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "yandexSdkUrl",
        )

    /**
     * Serves currentTime, whose JSON null is kept as null rather than rejected.
     */
    private val nullableCurrentTimeDataAdapter: JsonAdapter<CurrentTimeData?> =
        moshi.adapter(
            CurrentTimeData::class.java,
            emptySet(),
            "currentTime",
        )

    /**
     * Shared by the "ads", "ads_midroll" and "ads_banners" keys, which all hold lists of AdsData.
     */
    private val listOfAdsDataAdapter: JsonAdapter<List<AdsData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdsData::class.java,
            ),
            emptySet(),
            "ads",
        )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "midrollChannels",
        )

    private val paymentDataAdapter: JsonAdapter<PaymentData> =
        moshi.adapter(
            PaymentData::class.java,
            emptySet(),
            "payment",
        )

    private val listOfPackDataAdapter: JsonAdapter<List<PackData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PackData::class.java,
            ),
            emptySet(),
            "packs",
        )

    /**
     * Uses boxed Integer elements for the same reason as listOfLongAdapter. A null result is
     * stored in tvisEnabledChannels unchanged.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "tvisEnabledChannels",
        )

    private val listOfAdsTeletargetDataAdapter: JsonAdapter<List<AdsTeletargetData>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdsTeletargetData::class.java,
            ),
            emptySet(),
            "adsTeletarget",
        )

    private val docsDataAdapter: JsonAdapter<DocsData> =
        moshi.adapter(
            DocsData::class.java,
            emptySet(),
            "docsData",
        )

    private val autoPauseAdapter: JsonAdapter<AutoPause> =
        moshi.adapter(
            AutoPause::class.java,
            emptySet(),
            "autoPause",
        )

    private val teleportDataAdapter: JsonAdapter<TeleportData> =
        moshi.adapter(
            TeleportData::class.java,
            emptySet(),
            "teleportState",
        )

    @Volatile
    private var constructorRef: Constructor<ConfigData>? = null

    /**
     * Fixed label for the adapter in logs and error messages. It does not depend on the data.
     */
    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("ConfigData").append(')')
        }

    /**
     * Reads one JSON object into locals, one per property, then builds ConfigData. Required keys
     * that are missing, or that are present as null, throw through Util.missingProperty or
     * Util.unexpectedNull. The exception names both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): ConfigData {
        var hashSum: String? = null
        var regions: List<RegionsData>? = null
        var adsGlobal: AdsGlobalData? = null
        var adsBeats: List<AdsBeatData>? = null
        var adsBeatGlobal: AdsBeatGlobalData? = null
        var rateTimeout: Long? = null
        var vpaid: VpaidData? = null
        var shareText: String? = null
        var adsChannelsDefaults: AdsChannelsDefaultsData? = null
        var adsChannels: Map<String, AdsChannelData>? = null
        var adsMidrollsPattern: Map<String, AdsMidrollPatternData>? = null
        var adsParamsForReplace: Map<String, Map<String, String>>? = null
        var getEpgCategory: List<Long>? = null
        var region: RegionData? = null
        // Starts at 0L rather than null because the reflective constructor takes a primitive long
        // here, and passing null would fail to unbox. When the key is absent its mask bit stays
        // set, so the constructor ignores this 0 and applies the property's own default.
        var vitrinaRequestInterval: Long? = 0L
        var vitrinaCacheTime: Long? = 0L
        var chromecastId: String? = null
        // Same reasoning as vitrinaRequestInterval: the three dateActivate locals start at 0 so
        // the primitive long parameters never receive null.
        var dateActivateV: Long? = 0
        var dateActivateM: Long? = 0
        var dateActivateN: Long? = 0
        var yandexSdkUrl: String? = null
        var rumEventsUrl: String? = null
        var currentTime: CurrentTimeData? = null
        var ads: List<AdsData>? = null
        var adsMidroll: List<AdsData>? = null
        var adsBanners: List<AdsData>? = null
        var midrollChannels: List<String>? = null
        var payment: PaymentData? = null
        var packs: List<PackData>? = null
        var tvisEnabledChannels: List<Int>? = null
        var adsTeletarget: List<AdsTeletargetData>? = null
        var docsData: DocsData? = null
        var autoNowPause: AutoPause? = null
        var teleportState: TeleportData? = null
        // Bit i of mask0 stands for constructor parameter i (0 to 31), and bit j of mask1 stands
        // for parameter 32 + j. A set bit asks the defaults constructor to use the property's
        // default, so both masks start as -1 (all bits set). Cases only clear bits for parameters
        // that have defaults.
        var mask0 = -1
        var mask1 = -1

        // Fields may appear in any order. If a key is repeated, the later value overwrites the
        // earlier one, and its bit is already cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed along with their whole value, including
                    // nested objects or arrays, so the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                // hashSum is required. A present JSON null fails here, while an absent key fails
                // only after the loop with missingProperty.
                0 ->
                    hashSum =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hashSum", "hashsum", reader)

                1 ->
                    regions =
                        listOfRegionsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("regions", "regions", reader)

                2 ->
                    adsGlobal =
                        adsGlobalDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsGlobal", "ads_global", reader)

                3 ->
                    adsBeats =
                        listOfAdsBeatDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsBeats", "ads_beat", reader)

                4 ->
                    adsBeatGlobal =
                        adsBeatGlobalDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsBeatGlobal", "ads_beat_global", reader)

                5 ->
                    rateTimeout =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("rateTimeout", "rate_timeout", reader)

                6 ->
                    vpaid =
                        vpaidDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vpaid", "vpaid", reader)

                7 ->
                    shareText =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("shareText", "share_text", reader)

                8 ->
                    adsChannelsDefaults =
                        adsChannelsDefaultsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsChannelsDefaults", "ads_channels_defaults", reader)

                9 ->
                    adsChannels =
                        mapOfStringAdsChannelDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsChannels", "ads_channels", reader)

                10 ->
                    adsMidrollsPattern =
                        mapOfStringAdsMidrollPatternDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsMidrollsPattern", "ads_midrolls_pattern", reader)

                // adsParamsForReplace is constructor parameter 11 and has a default. So besides
                // the null check, 0xFFFFF7FF clears bit 11; for example -1 becomes 0xFFFFF7FF.
                11 -> {
                    adsParamsForReplace =
                        mapOfStringMapOfStringStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsParamsForReplace", "ads_replace_param", reader)

                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 ->
                    getEpgCategory =
                        listOfLongAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("getEpgCategory", "get_epg_category", reader)

                13 ->
                    region =
                        regionDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("region", "region", reader)

                // Clears bit 14 (0xFFFFBFFF). The following cases clear bits 15 and 16 in the same
                // way for vitrinaCacheTime and chromecastId.
                14 -> {
                    vitrinaRequestInterval =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vitrinaRequestInterval",
                                "interval_request_v",
                                reader,
                            )

                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    vitrinaCacheTime =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "vitrinaCacheTime",
                                "cache_ttl_v",
                                reader,
                            )

                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    chromecastId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("chromecastId", "chromecast_id", reader)

                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                // yandexSdkUrl has no default, so no mask bit is touched, and an absent or null
                // key both leave it null.
                17 ->
                    yandexSdkUrl = nullableStringAdapter.fromJson(reader)

                // The three dateActivate keys clear bits 19, 20 and 21. Bit 18 belongs to an extra
                // Int constructor parameter that no key fills, so that bit is never cleared.
                18 -> {
                    dateActivateV =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dateActivateV",
                                "date_activate_v",
                                reader,
                            )

                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                19 -> {
                    dateActivateM =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dateActivateM",
                                "date_activate_m",
                                reader,
                            )

                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }

                20 -> {
                    dateActivateN =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "dateActivateN",
                                "date_activate_n",
                                reader,
                            )

                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                // A present JSON null still clears bit 22, so rumEventsUrl becomes null rather
                // than its default. Only an absent key gives the default. currentTime (bit 23) and
                // tvisEnabledChannels (bit 30) behave the same way.
                21 -> {
                    rumEventsUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFBFFFFF.toInt()
                }

                22 -> {
                    currentTime = nullableCurrentTimeDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFF7FFFFF.toInt()
                }

                23 -> {
                    ads =
                        listOfAdsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ads", "ads", reader)

                    mask0 = mask0 and 0xFEFFFFFF.toInt()
                }

                24 -> {
                    adsMidroll =
                        listOfAdsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsMidroll", "ads_midroll", reader)

                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }

                25 -> {
                    adsBanners =
                        listOfAdsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsBanners", "ads_banners", reader)

                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }

                26 -> {
                    midrollChannels =
                        listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("midrollChannels", "midroll_channels", reader)

                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }

                27 -> {
                    payment =
                        paymentDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("payment", "payment", reader)

                    mask0 = mask0 and 0xEFFFFFFF.toInt()
                }

                28 -> {
                    packs =
                        listOfPackDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("packs", "packs", reader)

                    mask0 = mask0 and 0xDFFFFFFF.toInt()
                }

                29 -> {
                    tvisEnabledChannels = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xBFFFFFFF.toInt()
                }

                30 -> {
                    adsTeletarget =
                        listOfAdsTeletargetDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adsTeletarget", "ads_teletarget", reader)

                    // Bit 31 is the sign bit, and 0x7FFFFFFF already fits in Int, so no toInt() is
                    // needed here.
                    mask0 = mask0 and 0x7FFFFFFF
                }

                // Parameter 32 is the first one past mask0, so its bit is bit 0 of mask1
                // (0xFFFFFFFE). autoPause and teleportState then clear bits 1 and 2.
                31 -> {
                    docsData =
                        docsDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("docsData", "docs", reader)

                    mask1 = mask1 and 0xFFFFFFFE.toInt()
                }

                32 -> {
                    autoNowPause =
                        autoPauseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("autoPause", "auto_pause", reader)

                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }

                33 -> {
                    teleportState =
                        teleportDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("teleportState", "teleport", reader)

                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }

                else -> {}
            }
        }
        // Consumes the closing brace. It must run before returning so that the reader's position
        // is after this object for any enclosing adapter.
        reader.endObject()

        // 0x000637FF is what mask0 holds when every defaulted bit has been cleared. The bits left
        // set are 0 to 10 and 12, 13 (0x37FF), which are required parameters, plus 17 and 18
        // (0x60000), which nothing clears. Likewise 0xFFFFFFF8 means mask1 bits 0 to 2 were
        // cleared. Example: a document with all 34 keys takes this branch, while one that omits
        // "packs" leaves bit 29 set and uses reflection. On this branch each !! and the
        // chromecastId cast hold, because a cleared bit means the matching case ran and passed its
        // null check.
        return if (mask0 == 0x000637FF && mask1 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ConfigData(
                hashSum ?: throw Util.missingProperty("hashSum", "hashsum", reader),
                regions ?: throw Util.missingProperty("regions", "regions", reader),
                adsGlobal ?: throw Util.missingProperty("adsGlobal", "ads_global", reader),
                adsBeats ?: throw Util.missingProperty("adsBeats", "ads_beat", reader),
                adsBeatGlobal ?: throw Util.missingProperty("adsBeatGlobal", "ads_beat_global", reader),
                rateTimeout ?: throw Util.missingProperty("rateTimeout", "rate_timeout", reader),
                vpaid ?: throw Util.missingProperty("vpaid", "vpaid", reader),
                shareText ?: throw Util.missingProperty("shareText", "share_text", reader),
                adsChannelsDefaults ?: throw Util.missingProperty("adsChannelsDefaults", "ads_channels_defaults", reader),
                adsChannels ?: throw Util.missingProperty("adsChannels", "ads_channels", reader),
                adsMidrollsPattern ?: throw Util.missingProperty("adsMidrollsPattern", "ads_midrolls_pattern", reader),
                adsParamsForReplace!!,
                getEpgCategory ?: throw Util.missingProperty("getEpgCategory", "get_epg_category", reader),
                region ?: throw Util.missingProperty("region", "region", reader),
                vitrinaRequestInterval!!,
                vitrinaCacheTime!!,
                chromecastId as String,
                yandexSdkUrl,
                dateActivateV = dateActivateV!!,
                dateActivateM = dateActivateM!!,
                dateActivateN = dateActivateN!!,
                rumEventsUrl = rumEventsUrl,
                currentTime = currentTime,
                ads = ads!!,
                adsMidroll = adsMidroll!!,
                adsBanners = adsBanners!!,
                midrollChannels = midrollChannels!!,
                payment = payment!!,
                packs = packs!!,
                tvisEnabledChannels = tvisEnabledChannels,
                adsTeletarget = adsTeletarget!!,
                docsData = docsData!!,
                autoPause = autoNowPause!!,
                teleportState = teleportState!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor =
                constructorRef ?: ConfigData::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    AdsGlobalData::class.java,
                    List::class.java,
                    AdsBeatGlobalData::class.java,
                    Long::class.javaPrimitiveType,
                    VpaidData::class.java,
                    String::class.java,
                    AdsChannelsDefaultsData::class.java,
                    Map::class.java,
                    Map::class.java,
                    Map::class.java,
                    List::class.java,
                    RegionData::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    CurrentTimeData::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    PaymentData::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    DocsData::class.java,
                    AutoPause::class.java,
                    TeleportData::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // Required values are still checked here, in parameter order, so the first missing one
            // in that order is the one reported. The literal 0 fills the Int parameter at position
            // 18, whose bit remains set, so the constructor replaces it with that parameter's
            // default. The two masks follow, then null for the DEFAULT_CONSTRUCTOR_MARKER slot.
            val instance =
                constructor.newInstance(
                    hashSum ?: throw Util.missingProperty("hashSum", "hashsum", reader),
                    regions ?: throw Util.missingProperty("regions", "regions", reader),
                    adsGlobal ?: throw Util.missingProperty("adsGlobal", "ads_global", reader),
                    adsBeats ?: throw Util.missingProperty("adsBeats", "ads_beat", reader),
                    adsBeatGlobal ?: throw Util.missingProperty("adsBeatGlobal", "ads_beat_global", reader),
                    rateTimeout ?: throw Util.missingProperty("rateTimeout", "rate_timeout", reader),
                    vpaid ?: throw Util.missingProperty("vpaid", "vpaid", reader),
                    shareText ?: throw Util.missingProperty("shareText", "share_text", reader),
                    adsChannelsDefaults ?: throw Util.missingProperty("adsChannelsDefaults", "ads_channels_defaults", reader),
                    adsChannels ?: throw Util.missingProperty("adsChannels", "ads_channels", reader),
                    adsMidrollsPattern ?: throw Util.missingProperty("adsMidrollsPattern", "ads_midrolls_pattern", reader),
                    adsParamsForReplace,
                    getEpgCategory ?: throw Util.missingProperty("getEpgCategory", "get_epg_category", reader),
                    region ?: throw Util.missingProperty("region", "region", reader),
                    vitrinaRequestInterval,
                    vitrinaCacheTime,
                    chromecastId,
                    yandexSdkUrl,
                    0,
                    dateActivateV,
                    dateActivateM,
                    dateActivateN,
                    rumEventsUrl,
                    currentTime,
                    ads,
                    adsMidroll,
                    adsBanners,
                    midrollChannels,
                    payment,
                    packs,
                    tvisEnabledChannels,
                    adsTeletarget,
                    docsData,
                    autoNowPause,
                    teleportState,
                    mask0,
                    mask1,
                    null,
                )
            // newInstance returns ConfigData because constructorRef is typed as
            // Constructor<ConfigData>, so no cast is needed.
            instance
        }
    }

    /**
     * Writes every property under its JSON key, in the same order as options, so the output reads
     * back with the fromJson cases above. Nullable properties go through the nullable delegates.
     * Whether a null is written out or dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ConfigData?,
    ) {
        // This adapter does not accept a null root value. A caller that needs to write null must
        // wrap it with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The object is opened before the first name and closed by endObject at the end. An
        // exception from any delegate leaves the writer in the middle of the object.
        writer.beginObject()
        writer.name("hashsum")
        stringAdapter.toJson(writer, value_.hashSum)
        writer.name("regions")
        listOfRegionsDataAdapter.toJson(writer, value_.regions)
        writer.name("ads_global")
        adsGlobalDataAdapter.toJson(writer, value_.adsGlobal)
        writer.name("ads_beat")
        listOfAdsBeatDataAdapter.toJson(writer, value_.adsBeats)
        writer.name("ads_beat_global")
        adsBeatGlobalDataAdapter.toJson(writer, value_.adsBeatGlobal)
        writer.name("rate_timeout")
        longAdapter.toJson(writer, value_.rateTimeout)
        writer.name("vpaid")
        vpaidDataAdapter.toJson(writer, value_.vpaid)
        writer.name("share_text")
        stringAdapter.toJson(writer, value_.shareText)
        writer.name("ads_channels_defaults")
        adsChannelsDefaultsDataAdapter.toJson(writer, value_.adsChannelsDefaults)
        writer.name("ads_channels")
        mapOfStringAdsChannelDataAdapter.toJson(writer, value_.adsChannels)
        writer.name("ads_midrolls_pattern")
        mapOfStringAdsMidrollPatternDataAdapter.toJson(writer, value_.adsMidrollsPattern)
        writer.name("ads_replace_param")
        mapOfStringMapOfStringStringAdapter.toJson(writer, value_.adsParamsForReplace)
        writer.name("get_epg_category")
        listOfLongAdapter.toJson(writer, value_.getEpgCategory)
        writer.name("region")
        regionDataAdapter.toJson(writer, value_.region)
        writer.name("interval_request_v")
        longAdapter.toJson(writer, value_.vitrinaRequestInterval)
        writer.name("cache_ttl_v")
        longAdapter.toJson(writer, value_.vitrinaCacheTime)
        writer.name("chromecast_id")
        stringAdapter.toJson(writer, value_.chromecastId)
        writer.name("yandex_sdk_url")
        nullableStringAdapter.toJson(writer, value_.yandexSdkUrl)
        writer.name("date_activate_v")
        longAdapter.toJson(writer, value_.dateActivateV)
        writer.name("date_activate_m")
        longAdapter.toJson(writer, value_.dateActivateM)
        writer.name("date_activate_n")
        longAdapter.toJson(writer, value_.dateActivateN)
        // Writes rumEventsUrl under "lime_events_url", matching index 21 in options.
        writer.name("lime_events_url")
        nullableStringAdapter.toJson(writer, value_.rumEventsUrl)
        writer.name("current_time")
        nullableCurrentTimeDataAdapter.toJson(writer, value_.currentTime)
        writer.name("ads")
        listOfAdsDataAdapter.toJson(writer, value_.ads)
        writer.name("ads_midroll")
        listOfAdsDataAdapter.toJson(writer, value_.adsMidroll)
        writer.name("ads_banners")
        listOfAdsDataAdapter.toJson(writer, value_.adsBanners)
        writer.name("midroll_channels")
        listOfStringAdapter.toJson(writer, value_.midrollChannels)
        writer.name("payment")
        paymentDataAdapter.toJson(writer, value_.payment)
        writer.name("packs")
        listOfPackDataAdapter.toJson(writer, value_.packs)
        writer.name("tvis_enabled_channels")
        nullableListOfIntAdapter.toJson(writer, value_.tvisEnabledChannels)
        writer.name("ads_teletarget")
        listOfAdsTeletargetDataAdapter.toJson(writer, value_.adsTeletarget)
        writer.name("docs")
        docsDataAdapter.toJson(writer, value_.docsData)
        // The property read back here is autoPause, the same constructor parameter that fromJson
        // fills from its local autoNowPause.
        writer.name("auto_pause")
        autoPauseAdapter.toJson(writer, value_.autoPause)
        writer.name("teleport")
        teleportDataAdapter.toJson(writer, value_.teleportState)
        writer.endObject()
    }
}
