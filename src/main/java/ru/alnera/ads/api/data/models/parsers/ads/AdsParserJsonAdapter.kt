/*
 * Converts between JSON objects and AdsParser values using Moshi, with one delegate adapter per
 * property type (Long, String, Int, Boolean, List<Int>) shared by all properties of that type.
 * Reading matches each key against a fixed options table by index and keeps each value in a
 * nullable local. Once the object closes, it calls the AdsParser constructor directly. When
 * "channels" was absent, it instead calls a reflective constructor that lets AdsParser fill in
 * that parameter's default. Writing emits all 21 keys in the table's order, and the reflective
 * constructor is looked up lazily and cached for later reads.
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
 * The Moshi instance is used only here, to obtain the delegate adapters; apart from the cached
 * constructor, no state survives between calls.
 */
class AdsParserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsParser>() {

    @Volatile
    private var constructorRef: Constructor<AdsParser>? = null

    /**
     * A key's position in this list is the index selectName returns, so the numbered when branches
     * in fromJson depend on this exact order. Inserting or reordering a key means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url",
        "federal",
        "regional",
        "is_onl",
        "is_arh",
        "type_sdk",
        "type_identity",
        "type_block",
        "type_device",
        "orientation",
        "code",
        "enable_cache",
        "window",
        "channels",
        "sort",
        "is_lime_type",
        "pack_id",
        "button_text",
        "is_send_to_monitoring",
        "volume_level"
    )

    /**
     * Each delegate is shared by every property of its type: intAdapter serves federal, window,
     * sort, volume_level and the rest. Changing how one Int property is handled here therefore
     * changes all of them.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "federal")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enableCache")

    /**
     * The element type is the boxed Integer class, because a Java parameterized type cannot hold
     * the primitive int.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "channels"
    )

    /**
     * Every value starts null and stays null if its key never appears, and a key seen twice keeps
     * the later value. An explicit JSON null is rejected immediately by unexpectedNull, which
     * names both the Kotlin property and the JSON key. Absent keys are detected only after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): AdsParser {
        // Bit 14 is cleared once "channels" is read; otherwise its default is applied.
        var mask0 = -1
        var id: Long? = null
        var url: String? = null
        var federal: Int? = null
        var regional: Int? = null
        var isONL: Int? = null
        var isArh: Int? = null
        var typeSdk: String? = null
        var typeIdentity: String? = null
        var typeBlock: Int? = null
        var typeDevice: Int? = null
        var orientation: Int? = null
        var code: String? = null
        var enableCache: Boolean? = null
        var window: Int? = null
        var channels: List<Int>? = null
        var sort: Int? = null
        var isLimeType: Int? = null
        var packId: String? = null
        var buttonText: String? = null
        var isSendToMonitoring: Boolean? = null
        var volumeLevel: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For a key outside options, selectName returns -1 and leaves the name unconsumed.
            // That is why the -1 branch skips the name before skipping its value, so unknown
            // fields are ignored.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> federal = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("federal", "federal", reader)
                3 -> regional = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regional", "regional", reader)
                4 -> isONL = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isOnl", "is_onl", reader)
                5 -> isArh = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isArh", "is_arh", reader)
                6 -> typeSdk = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeSdk", "type_sdk", reader)
                7 -> typeIdentity = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeIdentity", "type_identity", reader)
                8 -> typeBlock = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeBlock", "type_block", reader)
                9 -> typeDevice = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("typeDevice", "type_device", reader)
                10 -> orientation = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orientation", "orientation", reader)
                11 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                12 -> enableCache = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enableCache", "enable_cache", reader)
                13 -> window = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("window", "window", reader)
                14 -> {
                    channels = listOfIntAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "channels", reader)
                    // A plain assignment is enough because bit 14 is the only bit this method ever
                    // alters.
                    mask0 = -16385
                }
                15 -> sort = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sort", "sort", reader)
                16 -> isLimeType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isLimeType", "is_lime_type", reader)
                17 -> packId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("packId", "pack_id", reader)
                18 -> buttonText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttonText", "button_text", reader)
                19 -> isSendToMonitoring = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isSendToMonitoring", "is_send_to_monitoring", reader)
                20 -> volumeLevel = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("volumeLevel", "volume_level", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing-key checks come after endObject because a required key may appear anywhere in
        // the object.
        reader.endObject()
        // True exactly when the channels branch ran, since no other branch touches mask0.
        if (mask0 == -16385) {
            // All parameters are known here, so the ordinary constructor is used. The cast of
            // channels holds because this path is reached only after the channels branch stored a
            // non-null list. Any other absent key throws missingProperty.
            return AdsParser(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                federal = federal ?: throw Util.missingProperty("federal", "federal", reader),
                regional = regional ?: throw Util.missingProperty("regional", "regional", reader),
                isOnl = isONL ?: throw Util.missingProperty("isOnl", "is_onl", reader),
                isArh = isArh ?: throw Util.missingProperty("isArh", "is_arh", reader),
                typeSdk = typeSdk ?: throw Util.missingProperty("typeSdk", "type_sdk", reader),
                typeIdentity = typeIdentity ?: throw Util.missingProperty("typeIdentity", "type_identity", reader),
                typeBlock = typeBlock ?: throw Util.missingProperty("typeBlock", "type_block", reader),
                typeDevice = typeDevice ?: throw Util.missingProperty("typeDevice", "type_device", reader),
                orientation = orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
                code = code ?: throw Util.missingProperty("code", "code", reader),
                enableCache = enableCache ?: throw Util.missingProperty("enableCache", "enable_cache", reader),
                window = window ?: throw Util.missingProperty("window", "window", reader),
                channels = channels as List<Int>,
                sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
                isLimeType = isLimeType ?: throw Util.missingProperty("isLimeType", "is_lime_type", reader),
                packId = packId ?: throw Util.missingProperty("packId", "pack_id", reader),
                buttonText = buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader),
                isSendToMonitoring = isSendToMonitoring ?: throw Util.missingProperty("isSendToMonitoring", "is_send_to_monitoring", reader),
                volumeLevel = volumeLevel ?: throw Util.missingProperty("volumeLevel", "volume_level", reader)
            )
        }
        // Reached only when "channels" was absent. This looks up Kotlin's default-argument
        // constructor, whose parameters are the 21 properties, one Int mask and a
        // DefaultConstructorMarker. The class objects must match the declared parameter types
        // exactly, primitives included, or getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<AdsParser> = this.constructorRef
            ?: AdsParser::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes channels as null with mask0 still -1, so bit 14 is set and AdsParser supplies its
        // own default for channels. Kotlin consults the mask only for parameters that declare
        // defaults. Every other property is still required. Exceptions thrown inside AdsParser's
        // constructor arrive wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            url ?: throw Util.missingProperty("url", "url", reader),
            federal ?: throw Util.missingProperty("federal", "federal", reader),
            regional ?: throw Util.missingProperty("regional", "regional", reader),
            isONL ?: throw Util.missingProperty("isOnl", "is_onl", reader),
            isArh ?: throw Util.missingProperty("isArh", "is_arh", reader),
            typeSdk ?: throw Util.missingProperty("typeSdk", "type_sdk", reader),
            typeIdentity ?: throw Util.missingProperty("typeIdentity", "type_identity", reader),
            typeBlock ?: throw Util.missingProperty("typeBlock", "type_block", reader),
            typeDevice ?: throw Util.missingProperty("typeDevice", "type_device", reader),
            orientation ?: throw Util.missingProperty("orientation", "orientation", reader),
            code ?: throw Util.missingProperty("code", "code", reader),
            enableCache ?: throw Util.missingProperty("enableCache", "enable_cache", reader),
            window ?: throw Util.missingProperty("window", "window", reader),
            channels,
            sort ?: throw Util.missingProperty("sort", "sort", reader),
            isLimeType ?: throw Util.missingProperty("isLimeType", "is_lime_type", reader),
            packId ?: throw Util.missingProperty("packId", "pack_id", reader),
            buttonText ?: throw Util.missingProperty("buttonText", "button_text", reader),
            isSendToMonitoring ?: throw Util.missingProperty("isSendToMonitoring", "is_send_to_monitoring", reader),
            volumeLevel ?: throw Util.missingProperty("volumeLevel", "volume_level", reader),
            mask0,
            null
        )
    }

    /**
     * Writes every property, channels included. Output from this method, read back by fromJson,
     * therefore always takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: AdsParser?) {
        // Null is refused rather than written as JSON null; nullSafe() handles null before this
        // method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, although fromJson accepts them in any order.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("federal")
        intAdapter.toJson(writer, value.federal)
        writer.name("regional")
        intAdapter.toJson(writer, value.regional)
        writer.name("is_onl")
        intAdapter.toJson(writer, value.isOnl)
        writer.name("is_arh")
        intAdapter.toJson(writer, value.isArh)
        writer.name("type_sdk")
        stringAdapter.toJson(writer, value.typeSdk)
        writer.name("type_identity")
        stringAdapter.toJson(writer, value.typeIdentity)
        writer.name("type_block")
        intAdapter.toJson(writer, value.typeBlock)
        writer.name("type_device")
        intAdapter.toJson(writer, value.typeDevice)
        writer.name("orientation")
        intAdapter.toJson(writer, value.orientation)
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
        writer.name("is_lime_type")
        intAdapter.toJson(writer, value.isLimeType)
        writer.name("pack_id")
        stringAdapter.toJson(writer, value.packId)
        writer.name("button_text")
        stringAdapter.toJson(writer, value.buttonText)
        writer.name("is_send_to_monitoring")
        booleanAdapter.toJson(writer, value.isSendToMonitoring)
        writer.name("volume_level")
        intAdapter.toJson(writer, value.volumeLevel)
        writer.endObject()
    }

    /**
     * Capacity 31 is exactly the length of the result "GeneratedJsonAdapter(AdsParser)": 20 + 1 +
     * 9 + 1 characters.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("AdsParser")
            append(')')
        }
    }
}
