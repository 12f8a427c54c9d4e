/*
 * Parses and writes DocsData JSON, in which both URL keys are optional and may be null. fromJson
 * records in a bit mask which keys were present. If both keys were present, it calls the normal
 * constructor. Otherwise it uses the synthetic defaults constructor, found by reflection and
 * cached in constructorRef, so that absent values take their declared defaults. The id is never
 * read from or written to JSON.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DocsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocsData>() {

    /** Cached synthetic constructor that fills in defaults for absent values. */
    @Volatile
    private var constructorRef: Constructor<DocsData>? = null

    /** Configuration for parsing a record of DocsData. */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user-agreement",
        "privacy-policy"
    )

    /** Adapter for deserializing "userAgreementUrl" of DocsData record. */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userAgreementUrl")

    override fun fromJson(reader: JsonReader): DocsData {
        var userAgreementUrl: String? = null
        var privacyPolicyUrl: String? = null
        // Each cleared bit marks a constructor parameter that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Unlike a required field, an explicit JSON null is accepted here and still
                    // clears the bit, so it counts as present.
                    userAgreementUrl = nullableStringAdapter.fromJson(reader)
                    // Bit 1 stands for userAgreementUrl because bit 0 belongs to id, which JSON
                    // never sets.
                    mask = mask and (1 shl 1).inv()
                }
                1 -> {
                    privacyPolicyUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // Both values were present, only the id keeps its default
        if (mask == -7) {
            // -1 with bit 1 (value 2) and bit 2 (value 4) cleared is -1 - 2 - 4 = -7, so both keys
            // were read and id takes its default through the plain call.
            return DocsData(
                userAgreementUrl = userAgreementUrl,
                privacyPolicyUrl = privacyPolicyUrl
            )
        }
        // The reflective lookup runs only until a constructor is cached. Because the field is
        // volatile, other threads see the cached reference; two threads racing here may both look
        // it up, and the later write stands.
        val localConstructor: Constructor<DocsData> = this.constructorRef
            ?: DocsData::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits tell the synthetic constructor which defaults to apply. For example, with only
        // "privacy-policy" present the mask is -5: bit 1 is still set, so userAgreementUrl gets
        // its default null. Bit 0 is also still set, so the 0L passed here is replaced by id's
        // default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(0L, userAgreementUrl, privacyPolicyUrl, mask, null)
    }

    /**
     * Only the two URL keys are written; id is left out, matching fromJson.
     */
    override fun toJson(writer: JsonWriter, value: DocsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user-agreement")
        nullableStringAdapter.toJson(writer, value.userAgreementUrl)
        writer.name("privacy-policy")
        nullableStringAdapter.toJson(writer, value.privacyPolicyUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("DocsData").append(')')
    }
}
