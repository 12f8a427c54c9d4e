/*
 * Converts PackData to and from JSON objects with a Moshi JsonAdapter built around fixed key
 * names. Reading walks the object once, matches each key against a prebuilt options table, and
 * stores every value in a local. It then builds PackData through its primary constructor, or, when
 * channels was absent, through a reflective default-argument constructor cached in a volatile
 * field. Writing emits the keys in the same fixed order through the same per-type delegate
 * adapters. Those delegates are created once from the Moshi instance passed to the constructor and
 * shared by both directions.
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
 * Apart from the lazily cached constructor, the only state is the delegate adapters, which are all
 * resolved when the instance is created rather than on first use.
 */
internal class PackDataJsonAdapter(moshi: Moshi) : JsonAdapter<PackData>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order. Inserting a key anywhere but the end shifts every later branch,
     * and the mask constant relies on channels being entry 25 (the 26th).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name_ru", "description_ru",
            "duration", "duration_en", "name_en", "description_en", "hidden", "image", "adult",
            "type", "is_promo", "promo_desc", "cancel_period", "color", "is_base", "archived",
            "pack_desc", "promo_price", "typeDescr", "payment_type", "identifier", "paid",
            "price", "promo_available", "channels")

    /**
     * One String adapter serves all fourteen non-null string keys in both directions; the name
     * passed is only a label and does not tie it to packId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "packId")

    /**
     * Shared by the seven boolean keys and requested for the primitive boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hidden")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    /**
     * Same String type as stringAdapter, but fromJson keeps its result even when null, which is
     * how promo_price alone accepts JSON null on read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "promoPrice")

    /**
     * Types.newParameterizedType builds the generic List<PacksChannelData> type so Moshi can
     * choose an element adapter for PacksChannelData; the raw List class would lose the element
     * type.
     */
    private val listOfPacksChannelDataAdapter: JsonAdapter<List<PacksChannelData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PacksChannelData::class.java), emptySet(), "channels")

    /**
     * Filled the first time a payload lacks channels. Volatile publishes the reflected constructor
     * to other threads; if two threads race, each looks it up and the last write wins, with an
     * equal constructor either way.
     */
    @Volatile
    private var constructorRef: Constructor<PackData>? = null

    /**
     * Label shown when the adapter itself is printed.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PackData").append(')') }

    /**
     * Each value goes into a nullable local first so keys may arrive in any order; a repeated key
     * overwrites, keeping the last value. Required values are checked twice: an explicit JSON null
     * fails at once with an unexpected-null error, and a key never seen fails with a
     * missing-property error after the object closes.
     */
    override fun fromJson(reader: JsonReader): PackData {
        var packId: String? = null
        var nameRu: String? = null
        var descriptionRu: String? = null
        var duration: String? = null
        var durationEn: String? = null
        var nameEn: String? = null
        var descriptionEn: String? = null
        var hidden: Boolean? = null
        var image: String? = null
        var adult: Boolean? = null
        var type: Int? = null
        var isPromo: Boolean? = null
        var promoDesc: String? = null
        var cancelPeriod: Int? = null
        var color: String? = null
        var isBase: Boolean? = null
        var archived: Boolean? = null
        var packDesc: String? = null
        var promoPrice: String? = null
        var typeDescr: String? = null
        var paymentType: Int? = null
        var identifier: String? = null
        var paid: Boolean? = null
        var price: String? = null
        var promoAvailable: Boolean? = null
        var channels: List<PacksChannelData>? = null
        // Bit mask of constructor parameters still to be defaulted, starting with every bit set.
        // Only bit 25, for channels, is ever cleared: reading channels turns -1 into 0xfdffffff,
        // which is all ones except 1 shl 25 (0x02000000).
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next name with the options table and returns its index, or
            // -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                        reader.skipValue()
                }
                // Example: {"id": null} stops here with an unexpected-null error for packId at key
                // id, while leaving id out entirely is only reported after endObject.
                0 -> { packId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("packId", "id", reader) }
                1 -> { nameRu = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nameRu", "name_ru", reader) }
                2 -> { descriptionRu = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("descriptionRu", "description_ru", reader) }
                3 -> { duration = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("duration", "duration", reader) }
                4 -> { durationEn = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("durationEn", "duration_en", reader) }
                5 -> { nameEn = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nameEn", "name_en", reader) }
                6 -> { descriptionEn = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("descriptionEn", "description_en", reader) }
                7 -> { hidden = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hidden", "hidden", reader) }
                8 -> { image = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("image", "image", reader) }
                9 -> { adult = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("adult", "adult", reader) }
                // Read through the primitive int adapter, so a value such as 1.5 or a string fails
                // inside intAdapter before this null check.
                10 -> { type = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("type", "type", reader) }
                11 -> { isPromo = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isPromo", "is_promo", reader) }
                12 -> { promoDesc = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("promoDesc", "promo_desc", reader) }
                13 -> { cancelPeriod = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cancelPeriod", "cancel_period", reader) }
                14 -> { color = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("color", "color", reader) }
                15 -> { isBase = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isBase", "is_base", reader) }
                16 -> { archived = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("archived", "archived", reader) }
                17 -> { packDesc = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("packDesc", "pack_desc", reader) }
                // The only key with no null check; a JSON null and an absent key both leave
                // promoPrice null.
                18 -> { promoPrice = nullableStringAdapter.fromJson(reader) }
                19 -> { typeDescr = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("typeDescr", "typeDescr", reader) }
                20 -> { paymentType = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paymentType", "payment_type", reader) }
                21 -> { identifier = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("identifier", "identifier", reader) }
                22 -> { paid = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("paid", "paid", reader) }
                23 -> { price = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("price", "price", reader) }
                24 -> { promoAvailable = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("promoAvailable", "promo_available", reader) }
                // A null list throws before the mask changes, so the cleared bit records only that
                // a real list was read.
                25 -> { channels = listOfPacksChannelDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("channels", "channels", reader)
                        mask = mask and 0xfdffffff.toInt() }
            }
        }
        // Required values are checked only after the object is closed, since any key may be the
        // last one read.
        reader.endObject()
        // Equal only when channels was read, so every parameter has a value and the primary
        // constructor is called directly. Example: a payload without channels leaves mask at -1,
        // which differs from 0xfdffffff, and takes the else branch.
        if (mask == 0xfdffffff.toInt()) {
            // channels cannot be null in this branch because the mask matched, so the cast only
            // narrows the nullable local.
            @Suppress("UNCHECKED_CAST")
            return PackData(
                    packId = packId ?: throw Util.missingProperty("packId", "id", reader),
                    nameRu = nameRu ?: throw Util.missingProperty("nameRu", "name_ru", reader),
                    descriptionRu = descriptionRu ?: throw Util.missingProperty("descriptionRu",
                    "description_ru", reader),
                    duration = duration ?: throw Util.missingProperty("duration", "duration",
                    reader),
                    durationEn = durationEn ?:
                    throw Util.missingProperty("durationEn", "duration_en", reader),
                    nameEn = nameEn ?: throw Util.missingProperty("nameEn", "name_en", reader),
                    descriptionEn = descriptionEn ?: throw Util.missingProperty("descriptionEn",
                    "description_en", reader),
                    hidden = hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
                    image = image ?: throw Util.missingProperty("image", "image", reader),
                    adult = adult ?: throw Util.missingProperty("adult", "adult", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    isPromo = isPromo ?: throw Util.missingProperty("isPromo", "is_promo",
                    reader),
                    promoDesc = promoDesc ?:
                    throw Util.missingProperty("promoDesc", "promo_desc", reader),
                    cancelPeriod = cancelPeriod ?:
                    throw Util.missingProperty("cancelPeriod", "cancel_period", reader),
                    color = color ?: throw Util.missingProperty("color", "color", reader),
                    isBase = isBase ?: throw Util.missingProperty("isBase", "is_base", reader),
                    archived = archived ?: throw Util.missingProperty("archived", "archived",
                    reader),
                    packDesc = packDesc ?:
                    throw Util.missingProperty("packDesc", "pack_desc", reader),
                    promoPrice = promoPrice,
                    typeDescr = typeDescr ?:
                    throw Util.missingProperty("typeDescr", "typeDescr", reader),
                    paymentType = paymentType ?:
                    throw Util.missingProperty("paymentType", "payment_type", reader),
                    identifier = identifier ?:
                    throw Util.missingProperty("identifier", "identifier", reader),
                    paid = paid ?: throw Util.missingProperty("paid", "paid", reader),
                    price = price ?: throw Util.missingProperty("price", "price", reader),
                    promoAvailable = promoAvailable ?:
                    throw Util.missingProperty("promoAvailable", "promo_available", reader),
                    channels = channels as List<PacksChannelData>
            )
        } else {
            // Reads the volatile field once into a local so the null check and the use see the
            // same value.
            val localConstructor: Constructor<PackData>? = this.constructorRef
            // Signature of the Kotlin-generated default-argument constructor: the 26 declared
            // parameter types in order, then an Int mask and the DefaultConstructorMarker class.
            // Primitive classes must match exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val constructor: Constructor<PackData> = localConstructor ?: PackData::class.java
                    .getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, /*packId,
                    nameRu, descriptionRu*/ String::class.java, String::class.java,
                    String::class.java, String::class.java, /*duration, durationEn, nameEn,
                    descriptionEn*/ Boolean::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, /*hidden, image, adult, type, isPromo,
                    promoDesc, cancelPeriod, color, isBase, archived, packDesc, promoPrice*/
                    String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Boolean::class.javaPrimitiveType, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    /*typeDescr, paymentType, identifier, paid, price, promoAvailable, channels,*/
                    .also { this.constructorRef = it }
            // Every set bit in mask tells the synthetic constructor to use PackData's own default
            // for that position, so the null passed for channels is replaced, and the other bits
            // stay set because no other parameter is ever taken from the mask. All other required
            // values still throw if absent. An exception thrown while PackData is constructed
            // reaches the caller wrapped by reflection, as InvocationTargetException.
            return constructor.newInstance(packId ?: throw Util.missingProperty("packId", "id",
                    reader), nameRu ?: throw Util.missingProperty("nameRu", "name_ru", reader),
                    descriptionRu ?: throw Util.missingProperty("descriptionRu", "description_ru",
                    reader), duration ?: throw Util.missingProperty("duration", "duration", reader),
                    durationEn ?: throw Util.missingProperty("durationEn", "duration_en", reader),
                    nameEn ?: throw Util.missingProperty("nameEn", "name_en", reader),
                    descriptionEn ?: throw Util.missingProperty("descriptionEn",
                    "description_en", reader),
                    hidden ?: throw Util.missingProperty("hidden", "hidden", reader),
                    image ?: throw Util.missingProperty("image", "image", reader),
                    adult ?: throw Util.missingProperty("adult", "adult", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    isPromo ?: throw Util.missingProperty("isPromo", "is_promo", reader),
                    promoDesc ?: throw Util.missingProperty("promoDesc", "promo_desc", reader),
                    cancelPeriod ?: throw Util.missingProperty("cancelPeriod",
                    "cancel_period", reader),
                    color ?: throw Util.missingProperty("color", "color", reader),
                    isBase ?: throw Util.missingProperty("isBase", "is_base", reader),
                    archived ?: throw Util.missingProperty("archived", "archived", reader),
                    packDesc ?: throw Util.missingProperty("packDesc", "pack_desc", reader),
                    promoPrice,
                    typeDescr ?: throw Util.missingProperty("typeDescr", "typeDescr", reader),
                    paymentType ?: throw Util.missingProperty("paymentType",
                    "payment_type", reader),
                    identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                    paid ?: throw Util.missingProperty("paid", "paid", reader),
                    price ?: throw Util.missingProperty("price", "price", reader),
                    promoAvailable ?: throw Util.missingProperty("promoAvailable",
                    "promo_available", reader),
                    channels,
                    mask, /*DefaultConstructorMarker*/null)
        }
    }

    /**
     * Writes the properties in the same order as the options table, each through the delegate used
     * to read it.
     */
    override fun toJson(writer: JsonWriter, value_: PackData?) {
        // A null root value is rejected here; wrapping the adapter with nullSafe() makes Moshi
        // write JSON null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value call, so every name and value pair
        // below has to stay together and in step.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.packId)
        writer.name("name_ru")
        stringAdapter.toJson(writer, value_.nameRu)
        writer.name("description_ru")
        stringAdapter.toJson(writer, value_.descriptionRu)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("duration_en")
        stringAdapter.toJson(writer, value_.durationEn)
        writer.name("name_en")
        stringAdapter.toJson(writer, value_.nameEn)
        writer.name("description_en")
        stringAdapter.toJson(writer, value_.descriptionEn)
        writer.name("hidden")
        booleanAdapter.toJson(writer, value_.hidden)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("adult")
        booleanAdapter.toJson(writer, value_.adult)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("is_promo")
        booleanAdapter.toJson(writer, value_.isPromo)
        writer.name("promo_desc")
        stringAdapter.toJson(writer, value_.promoDesc)
        writer.name("cancel_period")
        intAdapter.toJson(writer, value_.cancelPeriod)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("is_base")
        booleanAdapter.toJson(writer, value_.isBase)
        writer.name("archived")
        booleanAdapter.toJson(writer, value_.archived)
        writer.name("pack_desc")
        stringAdapter.toJson(writer, value_.packDesc)
        writer.name("promo_price")
        // With the writer's default serializeNulls of false, a null promoPrice drops the whole
        // promo_price pair; only a writer with serializeNulls on emits promo_price as null.
        nullableStringAdapter.toJson(writer, value_.promoPrice)
        writer.name("typeDescr")
        stringAdapter.toJson(writer, value_.typeDescr)
        writer.name("payment_type")
        intAdapter.toJson(writer, value_.paymentType)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("paid")
        booleanAdapter.toJson(writer, value_.paid)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("promo_available")
        booleanAdapter.toJson(writer, value_.promoAvailable)
        writer.name("channels")
        // The list adapter writes a JSON array and hands each element to the PacksChannelData
        // adapter.
        listOfPacksChannelDataAdapter.toJson(writer, value_.channels)
        writer.endObject()
    }
}
