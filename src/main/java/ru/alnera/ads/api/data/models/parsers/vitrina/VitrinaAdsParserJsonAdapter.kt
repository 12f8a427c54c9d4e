/*
 * Converts between JSON objects with snake_case keys and VitrinaAdsParser instances for Moshi.
 * fromJson reads the object in one pass: it matches each key by its index in a fixed options
 * table, keeps each value in a nullable local, and records in a bit mask which of the three
 * defaulted properties appeared. After the object ends, it builds the instance through the primary
 * constructor if all three appeared. Otherwise it uses a default-argument constructor that it
 * finds by reflection once and caches in a volatile field. toJson writes every property back under
 * the same keys in a fixed order.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VitrinaAdsParserJsonAdapter(moshi: Moshi) : JsonAdapter<VitrinaAdsParser>() {

    /**
     * Caches the reflective constructor lookup. Two threads may both run the lookup, but each gets
     * the same constructor, so the last write wins without changing behaviour.
     */
    @Volatile
    private var constructorRef: Constructor<VitrinaAdsParser>? = null

    /**
     * The position of each name here is the number that selectName returns, and the when branches
     * in fromJson depend on it. Reordering or inserting a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "url", "is_onl", "is_arh", "type_sdk", "type_identity", "owner", "type_block",
        "type_device", "orientation", "width_percent", "code", "enable_cache", "window", "channels",
        "sort", "product", "volume_level", "max_preroll_length_sec", "prerolls_interval_sec"
    )

    /**
     * The third argument is only a field name that Moshi puts into error messages. The adapter is
     * shared by every Long-typed property, not just id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "isOnl")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "enableCache")
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "channels")
    /**
     * A boxed Int adapter, unlike intAdapter, so JSON null comes through as Kotlin null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "maxPrerollLengthSec")

    override fun fromJson(reader: JsonReader): VitrinaAdsParser {
        reader.beginObject()
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask = -1
        // Every local starts as null, so a null after the loop means the key never appeared, or
        // for the two nullable ints, that it appeared as JSON null.
        var id: Long? = null
        var url: String? = null
        var isOnl: Int? = null
        var isArh: Int? = null
        var typeSdk: String? = null
        var typeIdentity: String? = null
        var owner: String? = null
        var typeBlock: Int? = null
        var typeDevice: Int? = null
        var orientation: Int? = null
        var widthPercent: Int? = null
        var code: String? = null
        var enableCache: Boolean? = null
        var window: Int? = null
        var channels: List<Int>? = null
        var sort: Int? = null
        var product: String? = null
        var volumeLevel: Int? = null
        var maxPrerollLengthSec: Int? = null
        var prerollsIntervalSec: Int? = null

        // A key that repeats overwrites its earlier value, because each branch simply reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null property fails here, while the value is read, rather
                // than later as a missing property.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> isOnl = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOnl", "is_onl", reader)
                3 -> isArh = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isArh", "is_arh", reader)
                4 -> typeSdk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeSdk", "type_sdk", reader)
                5 -> typeIdentity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeIdentity", "type_identity", reader)
                6 -> owner = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("owner", "owner", reader)
                7 -> typeBlock = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeBlock", "type_block", reader)
                8 -> typeDevice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeDevice", "type_device", reader)
                9 -> orientation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation", "orientation", reader)
                10 -> widthPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widthPercent", "width_percent", reader)
                11 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                12 -> enableCache = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableCache", "enable_cache", reader)
                13 -> window = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("window", "window", reader)
                14 -> {
                    channels = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels", "channels", reader)
                    // Bit 14 matches the position of channels in the constructor's parameter list
                    // (zero-based index 14). The bit is cleared only after a non-null value has
                    // been stored.
                    mask = mask and (16384.inv())
                }
                15 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
                16 -> product = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
                17 -> volumeLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("volumeLevel", "volume_level", reader)
                18 -> {
                    // JSON null is accepted and still clears bit 18, so an explicit null replaces
                    // the default; the mask records presence, not non-nullness.
                    maxPrerollLengthSec = nullableIntAdapter.fromJson(reader)
                    mask = mask and (262144.inv())
                }
                19 -> {
                    prerollsIntervalSec = nullableIntAdapter.fromJson(reader)
                    mask = mask and (524288.inv())
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with bits 14, 18 and 19 cleared is -1 - (16384 + 262144 + 524288) = -802817. Equality
        // therefore means that channels, max_preroll_length_sec and prerolls_interval_sec were all
        // present, and no defaults are needed.
        if (mask == -802817) {
            return VitrinaAdsParser(
                id ?: throw Util.missingProperty("id", "id", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                isOnl ?: throw Util.missingProperty("isOnl", "is_onl", reader),
                isArh ?: throw Util.missingProperty("isArh", "is_arh", reader),
                typeSdk ?: throw Util.missingProperty("typeSdk", "type_sdk", reader),
                typeIdentity ?: throw Util.missingProperty("typeIdentity", "type_identity", reader),
                owner ?: throw Util.missingProperty("owner", "owner", reader),
                typeBlock ?: throw Util.missingProperty("typeBlock", "type_block", reader),
                typeDevice ?: throw Util.missingProperty("typeDevice", "type_device", reader),
                orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                widthPercent ?: throw Util.missingProperty("widthPercent", "width_percent", reader),
                code ?: throw Util.missingProperty("code", "code", reader),
                enableCache ?: throw Util.missingProperty("enableCache", "enable_cache", reader),
                window ?: throw Util.missingProperty("window", "window", reader),
                channels as List<Int>,
                sort ?: throw Util.missingProperty("sort", "sort", reader),
                product ?: throw Util.missingProperty("product", "product", reader),
                volumeLevel ?: throw Util.missingProperty("volumeLevel", "volume_level", reader),
                maxPrerollLengthSec,
                prerollsIntervalSec
            )
        } else {
            // Looks up the synthetic constructor that takes the twenty property types, then an Int
            // mask, then the default-constructor marker. The parameter types must stay in step
            // with VitrinaAdsParser's primary constructor, or the lookup fails.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef
                ?: VitrinaAdsParser::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // Required properties are still checked here, so a missing one throws before any
            // instance exists. Set bits in mask tell the constructor which parameters to take from
            // their declared defaults, and the null passed in such a slot is ignored. Example:
            // only channels absent gives mask = -1 & ~262144 & ~524288 = -786432, with bit 14
            // still set. The final null fills the marker parameter.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                isOnl ?: throw Util.missingProperty("isOnl", "is_onl", reader),
                isArh ?: throw Util.missingProperty("isArh", "is_arh", reader),
                typeSdk ?: throw Util.missingProperty("typeSdk", "type_sdk", reader),
                typeIdentity ?: throw Util.missingProperty("typeIdentity", "type_identity", reader),
                owner ?: throw Util.missingProperty("owner", "owner", reader),
                typeBlock ?: throw Util.missingProperty("typeBlock", "type_block", reader),
                typeDevice ?: throw Util.missingProperty("typeDevice", "type_device", reader),
                orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                widthPercent ?: throw Util.missingProperty("widthPercent", "width_percent", reader),
                code ?: throw Util.missingProperty("code", "code", reader),
                enableCache ?: throw Util.missingProperty("enableCache", "enable_cache", reader),
                window ?: throw Util.missingProperty("window", "window", reader),
                channels,
                sort ?: throw Util.missingProperty("sort", "sort", reader),
                product ?: throw Util.missingProperty("product", "product", reader),
                volumeLevel ?: throw Util.missingProperty("volumeLevel", "volume_level", reader),
                maxPrerollLengthSec,
                prerollsIntervalSec,
                mask,
                null
            )
        }
    }

    /**
     * A null value is rejected instead of being written, so callers that need null support must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: VitrinaAdsParser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys mirror the options table, so output from this method can be read back by
        // fromJson. The two nullable properties go through nullableIntAdapter, and the writer's
        // serializeNulls setting decides whether a null is emitted.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("is_onl")
        intAdapter.toJson(writer, value.isOnl)
        writer.name("is_arh")
        intAdapter.toJson(writer, value.isArh)
        writer.name("type_sdk")
        stringAdapter.toJson(writer, value.typeSdk)
        writer.name("type_identity")
        stringAdapter.toJson(writer, value.typeIdentity)
        writer.name("owner")
        stringAdapter.toJson(writer, value.owner)
        writer.name("type_block")
        intAdapter.toJson(writer, value.typeBlock)
        writer.name("type_device")
        intAdapter.toJson(writer, value.typeDevice)
        writer.name("orientation")
        intAdapter.toJson(writer, value.orientation)
        writer.name("width_percent")
        intAdapter.toJson(writer, value.widthPercent)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("enable_cache")
        booleanAdapter.toJson(writer, value.enableCache)
        writer.name("window")
        intAdapter.toJson(writer, value.window)
        writer.name("channels")
        listOfIntAdapter.toJson(writer, value.channels)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("product")
        stringAdapter.toJson(writer, value.product)
        writer.name("volume_level")
        intAdapter.toJson(writer, value.volumeLevel)
        writer.name("max_preroll_length_sec")
        nullableIntAdapter.toJson(writer, value.maxPrerollLengthSec)
        writer.name("prerolls_interval_sec")
        nullableIntAdapter.toJson(writer, value.prerollsIntervalSec)
        writer.endObject()
    }

    /**
     * The text names the target type so the adapter can be identified in logs and error output.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(VitrinaAdsParser)"
    }
}
