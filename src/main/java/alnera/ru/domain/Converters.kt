/*
 * Stores domain values in Room columns as JSON text and reads them back, using one shared Moshi
 * instance. Each type has a pair of functions: a `to*` function that parses the stored string and
 * a `from*` function that writes it. Room picks a pair by the field's declared type, so two pairs
 * must never share the same type signature. Nearly every reader ends in `!!`, so a stored JSON
 * `null` throws `NullPointerException`. Malformed text makes Moshi throw. Only the foreign player
 * pair accepts and returns null.
 */
package alnera.ru.domain

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import alnera.ru.domain.models.TvisModel
import alnera.ru.domain.models.config.AdsBeatData
import alnera.ru.domain.models.config.AdsBeatGlobalData
import alnera.ru.domain.models.config.AdsChannelData
import alnera.ru.domain.models.config.AdsChannelsDefaultsData
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.AdsGlobalData
import alnera.ru.domain.models.config.AdsMidrollPatternData
import alnera.ru.domain.models.config.AdsTeletargetData
import alnera.ru.domain.models.config.CurrentTimeData
import alnera.ru.domain.models.config.PackData
import alnera.ru.domain.models.config.PacksChannelData
import alnera.ru.domain.models.config.PaymentData
import alnera.ru.domain.models.config.RegionData
import alnera.ru.domain.models.config.RegionsData
import alnera.ru.domain.models.config.VpaidData
import alnera.ru.domain.models.playlist.ForeignPlayerData
import alnera.ru.domain.models.playlist.StreamData

@ProvidedTypeConverter
class Converters {

    private companion object {
        /**
         * Built once in the companion, so every converter instance shares it. Moshi caches the
         * adapter it builds for each type, so the repeated `adapter(...)` calls below do not
         * rebuild them. `KotlinJsonAdapterFactory` is added last, so built-in adapters win and
         * reflection handles only the remaining Kotlin classes.
         */
        val moshi: Moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    }

    /**
     * `Int::class.javaObjectType` gives `java.lang.Integer`, because the primitive `int` from
     * `Int::class.java` cannot be a type argument. For example, "[1,2,3]" parses to `listOf(1, 2,
     * 3)`.
     */
    @TypeConverter
    fun toCategory(value: String): List<Int> = moshi.adapter<List<Int>>(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        )
    ).fromJson(value)!!

    /**
     * Inverse of `toCategory`: `listOf(4, 7)` is written as "[4,7]".
     */
    @TypeConverter
    fun fromCategory(list: List<Int>): String = moshi.adapter<List<Int>>(
        Types.newParameterizedType(
            List::class.java,
            Int::class.javaObjectType
        )
    ).toJson(list)

    /**
     * Objects with a single type need no parameterized `Type`; the class alone selects the
     * reflective Kotlin adapter.
     */
    @TypeConverter
    fun toStream(value: String): StreamData = moshi.adapter(StreamData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromStream(data: StreamData): String = moshi.adapter(StreamData::class.java).toJson(data)

    // Yields null when the stored value can't be parsed, e.g. the empty string written for a null player
    @TypeConverter
    fun toForeignPlayer(value: String): ForeignPlayerData? {
        return try {
            // A JSON `null` literal returns null here without throwing. Unlike the other readers,
            // there is no `!!` to turn that into an exception.
            moshi.adapter(ForeignPlayerData::class.java).fromJson(value)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun fromForeignPlayer(data: ForeignPlayerData?): String {
        // A null player is written as "", not as JSON "null". `toForeignPlayer` maps both forms
        // back to null.
        return if (data != null) {
            moshi.adapter(ForeignPlayerData::class.java).toJson(data)
        } else {
            ""
        }
    }

    @TypeConverter
    fun toPackData(value: String): PackData = moshi.adapter(PackData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromPackData(data: PackData): String = moshi.adapter(PackData::class.java).toJson(data)

    /**
     * The element type must be passed through `Types.newParameterizedType`. Otherwise Moshi would
     * decode the elements as plain maps rather than `PackData`.
     */
    @TypeConverter
    fun toPacksData(value: String): List<PackData> = moshi.adapter<List<PackData>>(
        Types.newParameterizedType(
            List::class.java,
            PackData::class.java
        )
    ).fromJson(value)!!

    @TypeConverter
    fun fromPacksData(list: List<PackData>): String = moshi.adapter<List<PackData>>(
        Types.newParameterizedType(
            List::class.java,
            PackData::class.java
        )
    ).toJson(list)

    @TypeConverter
    fun toPacksChannelData(value: String): PacksChannelData = moshi.adapter(PacksChannelData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromPacksChannelData(data: PacksChannelData): String = moshi.adapter(PacksChannelData::class.java).toJson(data)

    /**
     * Same list pattern as the packs above, here for channel entries. An empty stored "[]" gives
     * an empty list.
     */
    @TypeConverter
    fun toListPacksChannelData(value: String): List<PacksChannelData> = moshi.adapter<List<PacksChannelData>>(
        Types.newParameterizedType(
            List::class.java,
            PacksChannelData::class.java
        )
    ).fromJson(value)!!

    @TypeConverter
    fun fromListPacksChannelData(list: List<PacksChannelData>): String = moshi.adapter<List<PacksChannelData>>(
        Types.newParameterizedType(
            List::class.java,
            PacksChannelData::class.java
        )
    ).toJson(list)

    /**
     * The list of `RegionsData` here and the single `RegionData` below are separate column types.
     * Each has its own pair, so Room can tell them apart.
     */
    @TypeConverter
    fun toRegionsData(value: String): List<RegionsData> = moshi.adapter<List<RegionsData>>(
        Types.newParameterizedType(
            List::class.java,
            RegionsData::class.java
        )
    ).fromJson(value)!!

    @TypeConverter
    fun fromRegionsData(regions: List<RegionsData>): String = moshi.adapter<List<RegionsData>>(
        Types.newParameterizedType(
            List::class.java,
            RegionsData::class.java
        )
    ).toJson(regions)

    @TypeConverter
    fun toRegionData(value: String): RegionData = moshi.adapter(RegionData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromRegionData(data: RegionData): String = moshi.adapter(RegionData::class.java).toJson(data)

    @TypeConverter
    fun toAdsGlobalData(value: String): AdsGlobalData = moshi.adapter(AdsGlobalData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromAdsGlobalData(data: AdsGlobalData): String = moshi.adapter(AdsGlobalData::class.java).toJson(data)

    /**
     * Parameterized list reader for ad entries. It pairs with `fromAdsData`, which writes using
     * the same parameterized type.
     */
    @TypeConverter
    fun toAdsData(value: String): List<AdsData> = moshi.adapter<List<AdsData>>(
        Types.newParameterizedType(
            List::class.java,
            AdsData::class.java
        )
    ).fromJson(value)!!

    @TypeConverter
    fun fromAdsData(list: List<AdsData>): String = moshi.adapter<List<AdsData>>(
        Types.newParameterizedType(
            List::class.java,
            AdsData::class.java
        )
    ).toJson(list)

    @TypeConverter
    fun toAdsBeatGlobal(value: String): AdsBeatGlobalData = moshi.adapter(AdsBeatGlobalData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromAdsBeatGlobal(beat: AdsBeatGlobalData): String = moshi.adapter(AdsBeatGlobalData::class.java).toJson(beat)

    @TypeConverter
    fun toAdsBeats(value: String): List<AdsBeatData> = moshi.adapter<List<AdsBeatData>>(
        Types.newParameterizedType(List::class.java, AdsBeatData::class.java)
    ).fromJson(value)!!

    /**
     * The raw `List` adapter treats elements as `Object`. Moshi then picks each element's adapter
     * from its runtime class, so `AdsBeatData` items still become JSON objects that `toAdsBeats`
     * can read.
     */
    @TypeConverter
    fun fromAdsBeats(beats: List<AdsBeatData>): String = moshi.adapter(List::class.java).toJson(beats)

    @TypeConverter
    fun toVpaidData(value: String): VpaidData = moshi.adapter(VpaidData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromVpaidData(data: VpaidData): String = moshi.adapter(VpaidData::class.java).toJson(data)

    @TypeConverter
    fun toPaymentData(value: String): PaymentData = moshi.adapter(PaymentData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromPaymentData(data: PaymentData): String = moshi.adapter(PaymentData::class.java).toJson(data)

    @TypeConverter
    fun toCurrentTime(value: String): CurrentTimeData = moshi.adapter(CurrentTimeData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromCurrentTime(data: CurrentTimeData): String = moshi.adapter(CurrentTimeData::class.java).toJson(data)

    /**
     * Keys stay as JSON object keys and values decode to `AdsChannelData`. For example,
     * {"5":{...}} gives a one-entry map under the key "5".
     */
    @TypeConverter
    fun toAdsChannels(value: String): Map<String, AdsChannelData> = moshi.adapter<Map<String, AdsChannelData>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            AdsChannelData::class.java
        )
    ).fromJson(value)!!

    /**
     * The raw `Map` adapter writes each value by its runtime class. The result has the same object
     * shape that `toAdsChannels` parses.
     */
    @TypeConverter
    fun fromAdsChannels(data: Map<String, AdsChannelData>): String = moshi.adapter(Map::class.java).toJson(data)

    @TypeConverter
    fun toAdsChannelsDefaults(value: String): AdsChannelsDefaultsData = moshi.adapter(AdsChannelsDefaultsData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromAdsChannelsDefaults(default: AdsChannelsDefaultsData): String = moshi.adapter(AdsChannelsDefaultsData::class.java).toJson(default)

    @TypeConverter
    fun toAdsChannelData(value: String): AdsChannelData = moshi.adapter(AdsChannelData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromAdsChannelData(adsChannelData: AdsChannelData): String = moshi.adapter(AdsChannelData::class.java).toJson(adsChannelData)

    /**
     * Same keyed-map layout as the ads channels, with `AdsMidrollPatternData` values.
     */
    @TypeConverter
    fun toMidrollPatternChannels(value: String): Map<String, AdsMidrollPatternData> = moshi.adapter<Map<String, AdsMidrollPatternData>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            AdsMidrollPatternData::class.java
        )
    ).fromJson(value)!!

    /**
     * Written through the raw `Map` adapter like `fromAdsChannels`. Values are resolved by runtime
     * class.
     */
    @TypeConverter
    fun fromMidrollPatternChannels(data: Map<String, AdsMidrollPatternData>): String = moshi.adapter(Map::class.java).toJson(data)

    @TypeConverter
    fun toAdsMidrollPatternData(value: String): AdsMidrollPatternData = moshi.adapter(AdsMidrollPatternData::class.java).fromJson(value)!!

    @TypeConverter
    fun fromAdsMidrollPatternData(adsMidrollPatternData: AdsMidrollPatternData): String = moshi
        .adapter(AdsMidrollPatternData::class.java)
        .toJson(adsMidrollPatternData)

    /**
     * The inner type argument is the raw `Map`, so inner entries are decoded by their JSON kind
     * rather than checked as `String`. For example, {"a":{"k":"v"}} becomes `mapOf("a" to
     * mapOf("k" to "v"))`.
     */
    @TypeConverter
    fun toAdsReplaceParam(value: String): Map<String, Map<String, String>> = moshi
        .adapter<Map<String, Map<String, String>>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Map::class.java
            )
        ).fromJson(value)!!

    @TypeConverter
    fun fromAdsReplaceParam(data: Map<String, Map<String, String>>): String = moshi
        .adapter(Map::class.java).toJson(data)

    /**
     * Parameterized list reader. Its writer below uses the raw `List` adapter and relies on each
     * element's runtime class.
     */
    @TypeConverter
    fun toAdsTeletargetData(value: String): List<AdsTeletargetData> = moshi.adapter<List<AdsTeletargetData>>(
        Types.newParameterizedType(List::class.java, AdsTeletargetData::class.java)
    ).fromJson(value)!!

    @TypeConverter
    fun fromAdsTeletargetData(adsTeletargetData: List<AdsTeletargetData>): String = moshi
        .adapter(List::class.java).toJson(adsTeletargetData)

    /**
     * A flat string-to-string map. {"x":"1"} reads as `mapOf("x" to "1")`; a non-string value in
     * the stored JSON makes Moshi throw.
     */
    @TypeConverter
    fun toLinkedHashMap(value: String): Map<String, String> = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    ).fromJson(value)!!

    @TypeConverter
    fun fromLinkedHashMap(map: Map<String, String>): String = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
    ).toJson(map)

    /**
     * `Long::class.javaObjectType` gives `java.lang.Long` as the element type. Moshi's long
     * adapter throws on fractional numbers such as "[1.5]".
     */
    @TypeConverter
    fun toEpgCategory(value: String): List<Long> = moshi.adapter<List<Long>>(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        )
    ).fromJson(value)!!

    /**
     * Inverse of `toEpgCategory`. `listOf(10L, 20L)` is written as "[10,20]".
     */
    @TypeConverter
    fun fromEpgCategory(list: List<Long>): String = moshi.adapter<List<Long>>(
        Types.newParameterizedType(
            List::class.java,
            Long::class.javaObjectType
        )
    ).toJson(list)

    /**
     * A list of `TvisModel` items stored in one column. Elements are mapped through the reflective
     * adapter, field by field.
     */
    @TypeConverter
    fun toTvisModel(value: String): List<TvisModel> = moshi.adapter<List<TvisModel>>(
        Types.newParameterizedType(
            List::class.java,
            TvisModel::class.java
        )
    ).fromJson(value)!!

    /**
     * Writes through the same parameterized type as `toTvisModel`, so the two functions round-trip
     * the list.
     */
    @TypeConverter
    fun fromTvisModel(list: List<TvisModel>): String = moshi.adapter<List<TvisModel>>(
        Types.newParameterizedType(
            List::class.java,
            TvisModel::class.java
        )
    ).toJson(list)
}
