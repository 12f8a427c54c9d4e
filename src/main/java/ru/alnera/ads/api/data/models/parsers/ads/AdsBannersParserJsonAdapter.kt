/*
 * Converts between JSON objects and AdsBannersParser values with Moshi. fromJson walks the object
 * once and maps each key to a branch index through the options table. It decodes the value with
 * one of five shared type adapters into a nullable local, and after the object closes it builds
 * the result, requiring all fifteen keys. toJson writes the same fifteen keys in the same order,
 * so its output is accepted by fromJson.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Every adapter below is looked up eagerly in a property initializer, so a failed lookup surfaces
 * when this adapter is constructed, not on first use.
 */
class AdsBannersParserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsBannersParser>() {
    /**
     * The position of each name is the index selectName returns in fromJson, e.g. "type_sdk" is 4;
     * reordering or inserting a name shifts every later index, and the when branches must be
     * changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "url",
        "is_onl",
        "is_arh",
        "type_sdk",
        "type_identity",
        "type_block",
        "type_device",
        "orientation",
        "width_percent",
        "max_width_percent",
        "code",
        "enable_cache",
        "window",
        "sort",
    )

    /**
     * The last argument only labels the lookup in Moshi error messages; this adapter serves id
     * alone.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    /**
     * Shared by url, type_sdk, type_identity and code despite the "url" label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url",
    )

    /**
     * Shared by the seven integer keys: is_onl, is_arh, type_block, type_device, orientation,
     * window and sort.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "isOnl")

    /**
     * Used for both width_percent and max_width_percent.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "widthPercent")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enableCache")

    /**
     * Key order in the input does not matter, and a key repeated within the object keeps its last
     * value because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): AdsBannersParser {
        reader.beginObject()

        // Null in these locals means the key was not seen yet; a JSON null never reaches them,
        // because the branches reject it before assignment.
        var id: Long? = null
        var url: String? = null
        var isOnl: Int? = null
        var isArh: Int? = null
        var typeSdk: String? = null
        var typeIdentity: String? = null
        var typeBlock: Int? = null
        var typeDevice: Int? = null
        var orientation: Int? = null
        var widthPercent: Double? = null
        var maxWidthPercent: Double? = null
        var code: String? = null
        var enableCache: Boolean? = null
        var window: Int? = null
        var sort: Int? = null

        while (reader.hasNext()) {
            // selectName returns the matching options index, or -1 for a key outside the table.
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null fails here through unexpectedNull, which
                    // names both the Kotlin property and the JSON key, instead of being treated as
                    // absent.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }

                2 -> {
                    isOnl = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isOnl", "is_onl", reader)
                }

                3 -> {
                    isArh = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isArh", "is_arh", reader)
                }

                4 -> {
                    typeSdk = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeSdk", "type_sdk", reader)
                }

                5 -> {
                    typeIdentity = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "typeIdentity",
                            "type_identity",
                            reader,
                        )
                }

                6 -> {
                    typeBlock = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeBlock", "type_block", reader)
                }

                7 -> {
                    typeDevice = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeDevice", "type_device", reader)
                }

                8 -> {
                    orientation = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("orientation", "orientation", reader)
                }

                9 -> {
                    // The Double adapter also reads integer JSON numbers, so "width_percent": 50
                    // yields 50.0.
                    widthPercent = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "widthPercent",
                            "width_percent",
                            reader,
                        )
                }

                10 -> {
                    maxWidthPercent = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maxWidthPercent",
                            "max_width_percent",
                            reader,
                        )
                }

                11 -> {
                    code = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                }

                12 -> {
                    enableCache = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "enableCache",
                            "enable_cache",
                            reader,
                        )
                }

                13 -> {
                    window = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("window", "window", reader)
                }

                14 -> {
                    sort = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sort", "sort", reader)
                }

                -1 -> {
                    // Unknown keys are ignored: the name and its whole value, nested objects or
                    // arrays included, are consumed so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // The object is closed before the presence checks, so a missing-key error is thrown after
        // the reader has consumed the closing brace.
        reader.endObject()

        // Missing keys are checked in argument order, so when url and code are both absent the
        // error names url.
        return AdsBannersParser(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            isOnl = isOnl ?: throw Util.missingProperty("isOnl", "is_onl", reader),
            isArh = isArh ?: throw Util.missingProperty("isArh", "is_arh", reader),
            typeSdk = typeSdk ?: throw Util.missingProperty("typeSdk", "type_sdk", reader),
            typeIdentity = typeIdentity
                ?: throw Util.missingProperty("typeIdentity", "type_identity", reader),
            typeBlock = typeBlock
                ?: throw Util.missingProperty("typeBlock", "type_block", reader),
            typeDevice = typeDevice
                ?: throw Util.missingProperty("typeDevice", "type_device", reader),
            orientation = orientation
                ?: throw Util.missingProperty("orientation", "orientation", reader),
            widthPercent = widthPercent
                ?: throw Util.missingProperty("widthPercent", "width_percent", reader),
            maxWidthPercent = maxWidthPercent
                ?: throw Util.missingProperty(
                    "maxWidthPercent",
                    "max_width_percent",
                    reader,
                ),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            enableCache = enableCache
                ?: throw Util.missingProperty("enableCache", "enable_cache", reader),
            window = window ?: throw Util.missingProperty("window", "window", reader),
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
        )
    }

    /**
     * Writes every field unconditionally, in the same order as options; a null value throws, so
     * callers with nullable values must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AdsBannersParser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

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

        writer.name("type_block")
        intAdapter.toJson(writer, value.typeBlock)

        writer.name("type_device")
        intAdapter.toJson(writer, value.typeDevice)

        writer.name("orientation")
        intAdapter.toJson(writer, value.orientation)

        writer.name("width_percent")
        doubleAdapter.toJson(writer, value.widthPercent)

        writer.name("max_width_percent")
        doubleAdapter.toJson(writer, value.maxWidthPercent)

        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("enable_cache")
        booleanAdapter.toJson(writer, value.enableCache)

        writer.name("window")
        intAdapter.toJson(writer, value.window)

        writer.name("sort")
        intAdapter.toJson(writer, value.sort)

        writer.endObject()
    }

    /**
     * Capacity 38 is exactly the length of the appended text: 21 characters for
     * "GeneratedJsonAdapter(", 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(AdsBannersParser)")
    }
}
