/*
 * Converts between JSON channel objects and ChannelData through Moshi, mapping snake_case keys
 * such as our_id and name_ru onto constructor parameters. Reading walks the object once, keeps
 * each recognised key in a local variable, and clears that parameter's bit in an int mask. After
 * the object closes, the mask decides the next step: either the plain constructor is called, or a
 * synthetic defaults constructor is looked up by reflection, cached and called. Writing emits
 * every property under its JSON key. The per-type adapters are requested once from the Moshi
 * instance and shared by all keys of that type.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance is bound to the Moshi it was built with, because every nested adapter is resolved
 * from that Moshi in the field initialisers below.
 */
internal class ChannelDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelData>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep the same order: our_id is 0, category is 26, and so on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("our_id", "name_ru", "address",
            "index", "public", "number", "image", "is_foreign", "region_code", "sort", "drm_status",
            "is_federal", "use_foreign_player", "owner", "categories", "vitrina_events_url",
            "hasEpg", "stimezone", "with_url_sound", "foreign_player_key", "foreign_player",
            "is_vitrina", "stream", "use_external_player", "external_player_code", "drm", "category")

    /**
     * Shared by every string key that must not be null. When it yields null, the caller turns that
     * into an unexpectedNull error that names both the property and the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Serves every Int property, including sortIndex, regionCode, sort, drmStatus and
     * streamTimeZone.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "sortIndex")

    /**
     * Serves every Boolean property, including access, isForeign, hasEpg and drm.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "access")

    /**
     * It is resolved for the same String type as stringAdapter, but it is used only for properties
     * that accept null, so no null check follows its reads.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "number")

    /**
     * The element type is boxed Integer because type arguments of a parameterized type must be
     * reference types.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "categories")

    private val nullableForeignPlayerDataAdapter: JsonAdapter<ForeignPlayerData?> = moshi.adapter(ForeignPlayerData::class.java,
            emptySet(), "foreignPlayer")

    private val streamDataAdapter: JsonAdapter<StreamData> = moshi.adapter(StreamData::class.java,
            emptySet(), "stream")

    private val playlistCategoryAdapter: JsonAdapter<PlaylistCategory> = moshi.adapter(PlaylistCategory::class.java,
            emptySet(), "category")

    @Volatile
    private var constructorRef: Constructor<ChannelData>? = null

    override fun fromJson(reader: JsonReader): ChannelData {
        var id: String? = null
        var ruName: String? = null
        var address: String? = null
        var sortIndex: Int? = null
        var access: Boolean? = null
        var number: String? = null
        var image: String? = null
        // Parameters that have defaults start at placeholders such as false and 0 instead of null.
        // This keeps the !! in the direct branch from failing. When a key is absent, the
        // placeholder is still passed, but its mask bit tells the synthetic constructor to
        // substitute the default.
        var isForeign: Boolean? = false
        var regionCode: Int? = 0
        var sort: Int? = null
        var drmStatus: Int? = 0
        var isFederal: Boolean? = false
        var useForeignPlayer: Boolean? = false
        var owner: String? = null
        var categories: List<Int>? = null
        var vitrinaEventsUrl: String? = null
        var hasEpg: Boolean? = false
        var streamTimeZone: Int? = 0
        var withUrlSound: Boolean? = false
        var foreignPlayerKey: Boolean? = false
        var foreignPlayer: ForeignPlayerData? = null
        var isVitrina: Boolean? = false
        var stream: StreamData? = null
        var useExternalPlayer: Boolean? = false
        var externalPlayerCode: String? = null
        var drm: Boolean? = false
        var category: PlaylistCategory? = null
        // All bits start set, meaning every parameter uses its default. Reading the key for
        // parameter n clears bit n; for example, address is parameter 2 and clears 0x4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for names not in options. If a key appears twice, the later value
            // overwrites the local variable.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null for a required non-null key fails here at once. An
                        // absent key is reported later, as missingProperty.
                        throw Util.unexpectedNull("id", "our_id", reader)
                    }
                }

                1 -> {
                    ruName = stringAdapter.fromJson(reader)
                    if (ruName == null) {
                        throw Util.unexpectedNull("ruName", "name_ru", reader)
                    }
                }

                2 -> {
                    address = stringAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                    // Address must not be null, but it has a default, so reading it clears bit 2
                    // in addition to the null check.
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    sortIndex = intAdapter.fromJson(reader)
                    if (sortIndex == null) {
                        throw Util.unexpectedNull("sortIndex", "index", reader)
                    }
                }

                4 -> {
                    access = booleanAdapter.fromJson(reader)
                    if (access == null) {
                        throw Util.unexpectedNull("access", "public", reader)
                    }
                }

                5 -> {
                    // Number is nullable and has no default bit, so a null value and an absent key
                    // both leave it null.
                    number = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    // Image has a default, and an explicit JSON null still clears bit 6, so null
                    // replaces the default instead of falling back to it.
                    mask0 = mask0 and 0x00000040.inv()
                }

                7 -> {
                    isForeign = booleanAdapter.fromJson(reader)
                    if (isForeign == null) {
                        throw Util.unexpectedNull("isForeign", "is_foreign", reader)
                    }
                    mask0 = mask0 and 0x00000080.inv()
                }

                8 -> {
                    regionCode = intAdapter.fromJson(reader)
                    if (regionCode == null) {
                        throw Util.unexpectedNull("regionCode", "region_code", reader)
                    }
                    mask0 = mask0 and 0x00000100.inv()
                }

                9 -> {
                    sort = intAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                }

                10 -> {
                    drmStatus = intAdapter.fromJson(reader)
                    if (drmStatus == null) {
                        throw Util.unexpectedNull("drmStatus", "drm_status", reader)
                    }
                    mask0 = mask0 and 0x00000400.inv()
                }

                11 -> {
                    isFederal = booleanAdapter.fromJson(reader)
                    if (isFederal == null) {
                        throw Util.unexpectedNull("isFederal", "is_federal", reader)
                    }
                    mask0 = mask0 and 0x00000800.inv()
                }

                12 -> {
                    useForeignPlayer = booleanAdapter.fromJson(reader)
                    if (useForeignPlayer == null) {
                        throw Util.unexpectedNull("useForeignPlayer", "use_foreign_player", reader)
                    }
                    mask0 = mask0 and 0x00001000.inv()
                }

                13 -> {
                    owner = stringAdapter.fromJson(reader)
                    if (owner == null) {
                        throw Util.unexpectedNull("owner", "owner", reader)
                    }
                    mask0 = mask0 and 0x00002000.inv()
                }

                14 -> {
                    categories = listOfIntAdapter.fromJson(reader)
                    if (categories == null) {
                        throw Util.unexpectedNull("categories", "categories", reader)
                    }
                    mask0 = mask0 and 0x00004000.inv()
                }

                15 -> {
                    vitrinaEventsUrl = stringAdapter.fromJson(reader)
                    if (vitrinaEventsUrl == null) {
                        throw Util.unexpectedNull("vitrinaEventsUrl", "vitrina_events_url", reader)
                    }
                    mask0 = mask0 and 0x00008000.inv()
                }

                16 -> {
                    hasEpg = booleanAdapter.fromJson(reader)
                    if (hasEpg == null) {
                        throw Util.unexpectedNull("hasEpg", "hasEpg", reader)
                    }
                    // This is the same operation as inv() on 0x00010000, written as an unsigned
                    // hex literal converted to Int; it clears bit 16.
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    streamTimeZone = intAdapter.fromJson(reader)
                    if (streamTimeZone == null) {
                        throw Util.unexpectedNull("streamTimeZone", "stimezone", reader)
                    }
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    withUrlSound = booleanAdapter.fromJson(reader)
                    if (withUrlSound == null) {
                        throw Util.unexpectedNull("withUrlSound", "with_url_sound", reader)
                    }
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    foreignPlayerKey = booleanAdapter.fromJson(reader)
                    if (foreignPlayerKey == null) {
                        throw Util.unexpectedNull("foreignPlayerKey", "foreign_player_key", reader)
                    }
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    // This key is nullable and has neither a null check nor a mask bit; whatever
                    // the nested adapter returns is kept.
                    foreignPlayer = nullableForeignPlayerDataAdapter.fromJson(reader)
                }

                21 -> {
                    isVitrina = booleanAdapter.fromJson(reader)
                    if (isVitrina == null) {
                        throw Util.unexpectedNull("isVitrina", "is_vitrina", reader)
                    }
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    // Stream has no default bit, so its absence is caught after the loop by
                    // missingProperty.
                    stream = streamDataAdapter.fromJson(reader)
                    if (stream == null) {
                        throw Util.unexpectedNull("stream", "stream", reader)
                    }
                }

                23 -> {
                    useExternalPlayer = booleanAdapter.fromJson(reader)
                    if (useExternalPlayer == null) {
                        throw Util.unexpectedNull("useExternalPlayer", "use_external_player", reader)
                    }
                    // This clears bit 25 and not bit 23, because constructor parameters 23 and 24
                    // have no JSON key. In both constructor calls those two positions are skipped.
                    mask0 = mask0 and 0xFDFFFFFF.toInt()
                }

                24 -> {
                    externalPlayerCode = stringAdapter.fromJson(reader)
                    if (externalPlayerCode == null) {
                        throw Util.unexpectedNull("externalPlayerCode", "external_player_code", reader)
                    }
                    mask0 = mask0 and 0xFBFFFFFF.toInt()
                }

                25 -> {
                    drm = booleanAdapter.fromJson(reader)
                    if (drm == null) {
                        throw Util.unexpectedNull("drm", "drm", reader)
                    }
                    mask0 = mask0 and 0xF7FFFFFF.toInt()
                }

                26 -> {
                    // Category is not a constructor argument here; it is applied to the built
                    // object afterwards.
                    category = playlistCategoryAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its whole value, nested objects included, keeps
                    // the reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace before any missing-property check, so those errors
        // report a reader position after the object.
        reader.endObject()
        // Exactly the bits that the branches above can clear (2, 6–8, 10–19, 21 and 25–27) are
        // zero in this constant, so equality holds only when every default-capable key was read.
        // That makes the `as String` and `as List<Int>` casts below valid, since each of those
        // reads was null-checked.
        if (mask0 == 0xF1D0023B.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ChannelData(
                id = id ?: throw Util.missingProperty("id", "our_id", reader),
                ruName = ruName ?: throw Util.missingProperty("ruName", "name_ru", reader),
                address = address as String,
                sortIndex = sortIndex ?: throw Util.missingProperty("sortIndex", "index", reader),
                access = access ?: throw Util.missingProperty("access", "public", reader),
                number = number,
                image = image,
                isForeign = isForeign!!,
                regionCode = regionCode!!,
                sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
                drmStatus = drmStatus!!,
                isFederal = isFederal!!,
                useForeignPlayer = useForeignPlayer!!,
                owner = owner as String,
                categories = categories as List<Int>,
                vitrinaEventsUrl = vitrinaEventsUrl as String,
                hasEpg = hasEpg!!,
                streamTimeZone = streamTimeZone!!,
                withUrlSound = withUrlSound!!,
                foreignPlayerKey = foreignPlayerKey!!,
                foreignPlayer = foreignPlayer,
                isVitrina = isVitrina!!,
                stream = stream ?: throw Util.missingProperty("stream", "stream", reader),
                useExternalPlayer = useExternalPlayer!!,
                externalPlayerCode = externalPlayerCode as String,
                drm = drm!!
            ).apply {
                // Category is null only when the key was absent, because an explicit null threw
                // earlier. In that case the elvis keeps the value the object was built with.
                this.category = category ?: this.category
            }
        } else {
            // Some parameters with defaults are missing, use the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChannelData> =
                this.constructorRef ?: ChannelData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, ForeignPlayerData::class.java,
                        Boolean::class.javaPrimitiveType, StreamData::class.java, Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow declaration order, then the mask and a null marker. For each
            // position whose bit is still set, the constructor replaces the passed placeholder
            // (including the literal 0, false and null) with the declared default. For example,
            // JSON without "drm" leaves bit 27 set, so drm gets its default rather than false.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "our_id", reader),
                ruName ?: throw Util.missingProperty("ruName", "name_ru", reader),
                address,
                sortIndex ?: throw Util.missingProperty("sortIndex", "index", reader),
                access ?: throw Util.missingProperty("access", "public", reader),
                number,
                image,
                isForeign,
                regionCode,
                sort ?: throw Util.missingProperty("sort", "sort", reader),
                drmStatus,
                isFederal,
                useForeignPlayer,
                owner,
                categories,
                vitrinaEventsUrl,
                hasEpg,
                streamTimeZone,
                withUrlSound,
                foreignPlayerKey,
                foreignPlayer,
                isVitrina,
                stream ?: throw Util.missingProperty("stream", "stream", reader),
                0,
                false,
                useExternalPlayer,
                externalPlayerCode,
                drm,
                null,
                mask0,
                null // serializationConstructorMarker: DefaultConstructorMarker
            ).apply {
                // Same category handling as in the direct branch: an absent key keeps whatever the
                // constructor produced.
                this.category = category ?: this.category
            }
        }
    }

    /**
     * Writes all 27 keys in the same order as options. Whether null values for number, image and
     * foreign_player appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelData?) {
        if (value_ == null) {
            // A null value is rejected here, which makes callers that may hold null wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("our_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name_ru")
        stringAdapter.toJson(writer, value_.ruName)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("index")
        intAdapter.toJson(writer, value_.sortIndex)
        writer.name("public")
        booleanAdapter.toJson(writer, value_.access)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("is_foreign")
        booleanAdapter.toJson(writer, value_.isForeign)
        writer.name("region_code")
        intAdapter.toJson(writer, value_.regionCode)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.name("drm_status")
        intAdapter.toJson(writer, value_.drmStatus)
        writer.name("is_federal")
        booleanAdapter.toJson(writer, value_.isFederal)
        writer.name("use_foreign_player")
        booleanAdapter.toJson(writer, value_.useForeignPlayer)
        writer.name("owner")
        stringAdapter.toJson(writer, value_.owner)
        writer.name("categories")
        listOfIntAdapter.toJson(writer, value_.categories)
        writer.name("vitrina_events_url")
        stringAdapter.toJson(writer, value_.vitrinaEventsUrl)
        writer.name("hasEpg")
        booleanAdapter.toJson(writer, value_.hasEpg)
        writer.name("stimezone")
        intAdapter.toJson(writer, value_.streamTimeZone)
        writer.name("with_url_sound")
        booleanAdapter.toJson(writer, value_.withUrlSound)
        writer.name("foreign_player_key")
        booleanAdapter.toJson(writer, value_.foreignPlayerKey)
        writer.name("foreign_player")
        nullableForeignPlayerDataAdapter.toJson(writer, value_.foreignPlayer)
        writer.name("is_vitrina")
        booleanAdapter.toJson(writer, value_.isVitrina)
        writer.name("stream")
        streamDataAdapter.toJson(writer, value_.stream)
        writer.name("use_external_player")
        booleanAdapter.toJson(writer, value_.useExternalPlayer)
        writer.name("external_player_code")
        stringAdapter.toJson(writer, value_.externalPlayerCode)
        writer.name("drm")
        booleanAdapter.toJson(writer, value_.drm)
        writer.name("category")
        // Category is written last, although on reading it is applied only after construction.
        playlistCategoryAdapter.toJson(writer, value_.category)
        writer.endObject()
    }

    /**
     * The capacity of 33 equals the length of the finished string,
     * GeneratedJsonAdapter(ChannelData).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ChannelData").append(')')
    }
}
