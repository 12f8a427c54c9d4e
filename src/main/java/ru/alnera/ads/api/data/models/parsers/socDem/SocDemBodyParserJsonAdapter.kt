/*
 * Reads and writes SocDemBodyParser as a five-key JSON object. status and mh_vtr_id must be
 * present and non-null; the other three accept null. socioDemographics has a default, so fromJson
 * uses a bit mask to track whether its key appeared. If it did, fromJson calls the plain
 * constructor; otherwise it calls the cached default-argument constructor. toJson names every key
 * in constructor order.
 */
package ru.alnera.ads.api.data.models.parsers.socDem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SocDemBodyParserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SocDemBodyParser>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "mh_vtr_id",
        "socio_demographics",
        "recheck_on_channel_change",
        "expiry_date",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    /**
     * Declared nullable, so a JSON null for socio_demographics is stored as null instead of
     * throwing.
     */
    private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java,
            ),
        ),
        emptySet(),
        "socioDemographics",
    )

    /**
     * Shared by recheck_on_channel_change and expiry_date. Moshi's Object adapter yields maps,
     * lists, strings, doubles, booleans or null depending on the JSON value.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "recheckOnChannelChange",
    )

    @Volatile
    private var constructorRef: Constructor<SocDemBodyParser>? = null

    override fun fromJson(reader: JsonReader): SocDemBodyParser {
        var status: String? = null
        var mhVtrId: String? = null
        var socioDemographics: List<Map<String, String>>? = null
        var recheckOnChannelChange: Any? = null
        var expiryDate: Any? = null
        // All bits start set. Bit 2 (value 4) belongs to socioDemographics, the third constructor
        // parameter, and stays set only when its key never appears.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> mhVtrId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mhVtrId", "mh_vtr_id", reader)
                2 -> {
                    // The bit is cleared even for an explicit null, so {"socio_demographics":
                    // null} takes the direct path and passes null.
                    socioDemographics = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                    // Clear the bit of "socioDemographics" so its default value is not used
                    mask0 = mask0 and -5
                }

                // Absent keys leave these at null, which the constructor accepts because both
                // properties are nullable.
                3 -> recheckOnChannelChange = nullableAnyAdapter.fromJson(reader)
                4 -> expiryDate = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 2 cleared is -5, so this branch means socio_demographics was read.
        return if (mask0 == -5) {
            SocDemBodyParser(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                mhVtrId = mhVtrId ?: throw Util.missingProperty("mhVtrId", "mh_vtr_id", reader),
                socioDemographics = socioDemographics,
                recheckOnChannelChange = recheckOnChannelChange,
                expiryDate = expiryDate,
            )
        } else {
            // The parameter types list the five properties, then the int mask and the marker type
            // that Kotlin appends to default-argument constructors; the result is cached so later
            // calls skip reflection.
            val localConstructor = this.constructorRef ?: SocDemBodyParser::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                Any::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // A mask of -1 makes the synthetic constructor replace the null socioDemographics with
            // its declared default; the trailing null fills the marker slot.
            localConstructor.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                mhVtrId ?: throw Util.missingProperty("mhVtrId", "mh_vtr_id", reader),
                socioDemographics,
                recheckOnChannelChange,
                expiryDate,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SocDemBodyParser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("mh_vtr_id")
        stringAdapter.toJson(writer, value_.mhVtrId)
        // When a value is null, Moshi's JsonWriter drops the name as well unless serializeNulls is
        // enabled on the writer.
        writer.name("socio_demographics")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.socioDemographics)
        writer.name("recheck_on_channel_change")
        nullableAnyAdapter.toJson(writer, value_.recheckOnChannelChange)
        writer.name("expiry_date")
        nullableAnyAdapter.toJson(writer, value_.expiryDate)
        writer.endObject()
    }

    /**
     * 38 is 21 prefix characters, 16 for the class name and one for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SocDemBodyParser").append(')')
    }
}
