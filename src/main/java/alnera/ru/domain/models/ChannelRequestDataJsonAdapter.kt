/*
 * Converts ChannelRequestData to and from a JSON object with Moshi, mapping the snake_case keys in
 * options to the 33 constructor parameters by position. Reading walks the object once and hands
 * each key to one of the child adapters built in the constructor. Two bit masks record which
 * parameters that have Kotlin defaults were actually present. After the object closes, required
 * values are checked. The instance is then built through the plain constructor when every
 * defaulted parameter was read, or otherwise through the synthetic defaults constructor, which is
 * found by reflection and cached in constructorRef. Writing emits all 33 keys in the same fixed
 * order.
 */
package alnera.ru.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import alnera.ru.domain.models.playlist.ForeignPlayerData
import alnera.ru.domain.models.playlist.StreamData

/**
 * @see ChannelRequestData
 */
class ChannelRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelRequestData>() {

    /**
     * Key names in the same order as the when branches in fromJson: selectName returns the
     * position in this list, so index 0 is our_id and index 32 is date_activate_n. That index is
     * also the bit cleared in mask0 (indices 0–31) or in mask1 (index 32 maps to bit 0), and the
     * position in the reflective constructor argument list. Inserting or reordering a key shifts
     * all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "our_id",
        "foreign_player_key",
        "foreign_player",
        "url",
        "cdn",
        "stimezone",
        "url_sound",
        "use_external_player",
        "external_player_code",
        "keyserver",
        "drm",
        "name_ru",
        "address",
        "index",
        "public",
        "number",
        "image",
        "is_foreign",
        "region_code",
        "sort",
        "drm_status",
        "is_federal",
        "use_foreign_player",
        "owner",
        "categories",
        "vitrina_events_url",
        "hasEpg",
        "with_url_sound",
        "is_vitrina",
        "stream",
        "date_activate_v",
        "date_activate_m",
        "date_activate_n"
    )

    /**
     * One String adapter serves every non-null String field; the third argument only labels lookup
     * errors, so naming it after id does not tie it to that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by every Boolean field; each call site adds its own null check that throws
     * unexpectedNull naming both the property and the JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "foreignPlayerKey")

    /**
     * Nullable: foreign_player may be absent or JSON null, and the result is stored without any
     * error.
     */
    private val nullableForeignPlayerDataAdapter: JsonAdapter<ForeignPlayerData?> = moshi.adapter(ForeignPlayerData::class.java, emptySet(), "foreignPlayer")

    /**
     * Used for cdn, number and image, the String fields that accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cdn")

    /**
     * Shared by timeZone, sortIndex, regionCode, sort and drmStatus.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "timeZone")

    /**
     * The element type is the boxed Integer because generic type arguments cannot be primitives;
     * the result is exposed as List<Int>.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "categories")

    private val streamDataAdapter: JsonAdapter<StreamData> = moshi.adapter(StreamData::class.java, emptySet(), "stream")

    /**
     * Used for the three date_activate fields, all of which have defaults.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "dateActivateV")

    /**
     * Caches the synthetic defaults constructor after the first reflective lookup. Volatile makes
     * a lookup done on one thread visible to others; two threads racing can both look it up, which
     * only repeats work because they find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelRequestData>? = null

    /**
     * Capacity 40 is exactly the length of GeneratedJsonAdapter(ChannelRequestData): 21 + 18 + 1
     * characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("ChannelRequestData")
        append(')')
    }

    /**
     * Reads one JSON object into a ChannelRequestData. Each recognized key overwrites its local,
     * so if a key repeats, the last value wins and its mask bit stays cleared. Required fields are
     * checked only after endObject, so a missing key is reported through missingProperty once the
     * whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): ChannelRequestData {
        // Locals for parameters without defaults start as null, so a missing one can be detected
        // after the loop.
        var id: String? = null
        var foreignPlayerKey: Boolean? = null
        var foreignPlayer: ForeignPlayerData? = null
        var url: String? = null
        var cdn: String? = null
        var timeZone: Int? = null
        var urlSound: String? = null
        // Primitive-typed parameters with defaults start at a placeholder (false, 0, 0L) instead
        // of null. On the reflective path they are passed to newInstance even when absent, and a
        // null could not be unboxed into a primitive parameter. The synthetic constructor ignores
        // the placeholder while the mask bit is still set.
        var useExternalPlayer: Boolean? = false
        var externalPlayerCode: String? = null
        var keyServer: String? = null
        var drm: Boolean? = false
        var ruName: String? = null
        var address: String? = null
        var sortIndex: Int? = null
        var access: Boolean? = null
        var number: String? = null
        var image: String? = null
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
        var withUrlSound: Boolean? = false
        var isVitrina: Boolean? = false
        var stream: StreamData? = null
        var dateActivateV: Long? = 0L
        var dateActivateM: Long? = 0L
        var dateActivateN: Long? = 0L
        // One bit per constructor parameter, all set at the start: bit i of mask0 is parameter i,
        // and bit 0 of mask1 is parameter 32. A set bit tells the synthetic constructor to use the
        // Kotlin default, and reading a defaulted field clears its bit. Required fields never
        // touch the masks.
        var mask0 = -1
        var mask1 = -1
        // beginObject throws if the next token is not an object, so a JSON array or null in place
        // of the channel fails before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against the prepared options and returns its index,
            // or -1 for a name not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also skips nested objects and arrays, so unknown keys of any shape
                    // are ignored.
                    reader.skipValue()
                }

                0 -> {
                    // our_id is required and may not be JSON null; it has no default, so no mask
                    // bit changes.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "our_id", reader)
                }

                1 -> {
                    foreignPlayerKey = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("foreignPlayerKey", "foreign_player_key", reader)
                }

                2 -> {
                    // No null check: foreign_player is nullable and has no default, so JSON null
                    // and absence both leave null.
                    foreignPlayer = nullableForeignPlayerDataAdapter.fromJson(reader)
                }

                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                }

                4 -> {
                    cdn = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    timeZone = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeZone", "stimezone", reader)
                }

                6 -> {
                    urlSound = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("urlSound", "url_sound", reader)
                }

                7 -> {
                    useExternalPlayer = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("useExternalPlayer", "use_external_player", reader)
                    // Clears bit 7, the index of use_external_player: 0xffffff7f is all ones
                    // except 0x80. Later branches follow the same pattern, with the bit equal to
                    // their index.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }

                8 -> {
                    externalPlayerCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("externalPlayerCode", "external_player_code", reader)
                    // externalPlayerCode has a constructor default while its local starts as null;
                    // passing that null reflectively is allowed because String is an object type.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }

                9 -> {
                    keyServer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("keyServer", "keyserver", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }

                10 -> {
                    drm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drm", "drm", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }

                11 -> {
                    ruName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ruName", "name_ru", reader)
                }

                12 -> {
                    address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }

                13 -> {
                    sortIndex = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sortIndex", "index", reader)
                }

                14 -> {
                    access = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("access", "public", reader)
                }

                15 -> {
                    // number is nullable and has no default, so unlike image it clears no bit.
                    number = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    // image is nullable yet has a default, so its bit is cleared even when the
                    // value read is null; an explicit JSON null therefore replaces the default.
                    mask0 = mask0 and 0xfffeffff.toInt()
                }

                17 -> {
                    isForeign = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isForeign", "is_foreign", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    regionCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("regionCode", "region_code", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }

                19 -> {
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                }

                20 -> {
                    drmStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("drmStatus", "drm_status", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }

                21 -> {
                    isFederal = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFederal", "is_federal", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }

                22 -> {
                    useForeignPlayer = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("useForeignPlayer", "use_foreign_player", reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }

                23 -> {
                    owner = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("owner", "owner", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }

                24 -> {
                    categories = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categories", "categories", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }

                25 -> {
                    vitrinaEventsUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vitrinaEventsUrl", "vitrina_events_url", reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }

                26 -> {
                    hasEpg = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasEpg", "hasEpg", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }

                27 -> {
                    withUrlSound = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("withUrlSound", "with_url_sound", reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }

                28 -> {
                    isVitrina = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isVitrina", "is_vitrina", reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }

                29 -> {
                    // stream has no default and no mask bit; it is required and checked again
                    // after the loop.
                    stream = streamDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stream", "stream", reader)
                }

                30 -> {
                    dateActivateV = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateActivateV", "date_activate_v", reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }

                31 -> {
                    dateActivateM = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateActivateM", "date_activate_m", reader)
                    // Bit 31 is the sign bit; 0x7fffffff already fits in Int, so no toInt is
                    // needed.
                    mask0 = mask0 and 0x7fffffff
                }

                32 -> {
                    dateActivateN = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateActivateN", "date_activate_n", reader)
                    // Index 32 is past the 32 bits of mask0, so it uses bit 0 of the second mask.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject()

        // 0x2008e87f has exactly the bits of the 13 parameters without defaults set (0–6, 11,
        // 13–15, 19, 29), so equality means every defaulted parameter among indices 0–31 was read;
        // mask1 == 0xfffffffe means date_activate_n was read too. In that case the !! and as casts
        // below cannot fail, because each cleared bit came from a non-null read. Example: an
        // object with all 33 keys takes this direct call, while omitting only drm leaves bit 10
        // set (0x2008ec7f) and goes reflective.
        if (mask0 == 0x2008e87f && mask1 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChannelRequestData(
                id = id ?: throw Util.missingProperty("id", "our_id", reader),
                foreignPlayerKey = foreignPlayerKey ?: throw Util.missingProperty(
                    "foreignPlayerKey",
                    "foreign_player_key",
                    reader
                ),
                foreignPlayer = foreignPlayer,
                url = url ?: throw Util.missingProperty("url", "url", reader),
                cdn = cdn,
                timeZone = timeZone ?: throw Util.missingProperty("timeZone", "stimezone", reader),
                urlSound = urlSound ?: throw Util.missingProperty("urlSound", "url_sound", reader),
                useExternalPlayer = useExternalPlayer!!,
                externalPlayerCode = externalPlayerCode as String,
                keyServer = keyServer as String,
                drm = drm!!,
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
                withUrlSound = withUrlSound!!,
                isVitrina = isVitrina!!,
                stream = stream ?: throw Util.missingProperty("stream", "stream", reader),
                dateActivateV = dateActivateV!!,
                dateActivateM = dateActivateM!!,
                dateActivateN = dateActivateN!!
            )
        } else {
            // Reflectively invoke the synthetic constructor
            var localConstructor = constructorRef
            // First use on this adapter, or a lost race: look up the constructor and publish it.
            if (localConstructor == null) {
                // Signature of the Kotlin-generated defaults constructor: the 33 declared
                // parameters in order, with primitive classes for non-null primitives, then one
                // Int mask per 32 parameters (two here), then the marker type. It must match
                // ChannelRequestData's primary constructor exactly, or getDeclaredConstructor
                // throws NoSuchMethodException.
                localConstructor = ChannelRequestData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    ForeignPlayerData::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    StreamData::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            }
            // Arguments follow the same order as the lookup. Required values are still checked
            // here because the masks say nothing about them. For a defaulted field whose bit is
            // set, the value passed (null for object types, the placeholder for primitives) is
            // discarded and the constructor's own default is used. Example: with only drm missing,
            // mask0 is 0x2008ec7f, so drm's false placeholder is ignored.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "our_id", reader),
                foreignPlayerKey ?: throw Util.missingProperty("foreignPlayerKey", "foreign_player_key", reader),
                foreignPlayer,
                url ?: throw Util.missingProperty("url", "url", reader),
                cdn,
                timeZone ?: throw Util.missingProperty("timeZone", "stimezone", reader),
                urlSound ?: throw Util.missingProperty("urlSound", "url_sound", reader),
                useExternalPlayer,
                externalPlayerCode,
                keyServer,
                drm,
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
                withUrlSound,
                isVitrina,
                stream ?: throw Util.missingProperty("stream", "stream", reader),
                dateActivateV,
                dateActivateM,
                dateActivateN,
                mask0,
                mask1,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property under its JSON key in options order, using the same child adapters as
     * fromJson. A null value is rejected; wrapping the adapter with nullSafe() writes JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelRequestData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // No key is skipped: defaulted properties are written even when they still hold their
        // default value.
        writer.beginObject()
        writer.name("our_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("foreign_player_key")
        booleanAdapter.toJson(writer, value_.foreignPlayerKey)
        writer.name("foreign_player")
        nullableForeignPlayerDataAdapter.toJson(writer, value_.foreignPlayer)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("cdn")
        nullableStringAdapter.toJson(writer, value_.cdn)
        writer.name("stimezone")
        intAdapter.toJson(writer, value_.timeZone)
        writer.name("url_sound")
        stringAdapter.toJson(writer, value_.urlSound)
        writer.name("use_external_player")
        booleanAdapter.toJson(writer, value_.useExternalPlayer)
        writer.name("external_player_code")
        stringAdapter.toJson(writer, value_.externalPlayerCode)
        writer.name("keyserver")
        stringAdapter.toJson(writer, value_.keyServer)
        writer.name("drm")
        booleanAdapter.toJson(writer, value_.drm)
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
        writer.name("with_url_sound")
        booleanAdapter.toJson(writer, value_.withUrlSound)
        writer.name("is_vitrina")
        booleanAdapter.toJson(writer, value_.isVitrina)
        writer.name("stream")
        streamDataAdapter.toJson(writer, value_.stream)
        writer.name("date_activate_v")
        longAdapter.toJson(writer, value_.dateActivateV)
        writer.name("date_activate_m")
        longAdapter.toJson(writer, value_.dateActivateM)
        writer.name("date_activate_n")
        longAdapter.toJson(writer, value_.dateActivateN)
        writer.endObject()
    }
}
