/*
 * Converts CategoriesData to and from a JSON object with six required, non-null keys. fromJson
 * routes each key through its options index into its own nullable local and skips unknown keys.
 * After endObject it builds the object, failing on the first unset field. toJson writes all six
 * keys in declaration order. One string adapter serves the four text fields, and one int adapter
 * serves id and sort.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoriesDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoriesData>() {
    /**
     * A key's position in this list is its selectName result, so reordering the list means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "identifier",
        "name_ru",
        "name_en",
        "sort",
        "type",
    )

    /**
     * One instance decodes both id and sort.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id",)

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "identifier",
    )

    /**
     * Each field has its own local, so the keys can arrive in any order. For example,
     * {"sort":2,"id":7,...} fills intValue4 before intValue0.
     */
    override fun fromJson(reader: JsonReader): CategoriesData {
        var intValue0: Int? = null
        var stringValue1: String? = null
        var stringValue2: String? = null
        var stringValue3: String? = null
        var intValue4: Int? = null
        var stringValue5: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key is repeated, the last value read is kept. A JSON null on any key fails at
            // once with unexpectedNull, which names both the property and the JSON key.
            when (reader.selectName(options)) {
                0 -> intValue0 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )
                1 -> stringValue1 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "identifier",
                    "identifier",
                    reader,
                )
                2 -> stringValue2 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ruName",
                    "name_ru",
                    reader,
                )
                3 -> stringValue3 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "enName",
                    "name_en",
                    reader,
                )
                4 -> intValue4 = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sort",
                    "sort",
                    reader,
                )
                5 -> stringValue5 = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )
                -1 -> {
                    // Both calls are needed: skipName drops the unknown key, and skipValue drops
                    // its whole value, including any nested objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in argument order, so an object lacking both id and type reports only
        // id as missing.
        return CategoriesData(
            intValue0 ?: throw Util.missingProperty("id", "id", reader),
            stringValue1 ?: throw Util.missingProperty("identifier", "identifier", reader),
            stringValue2 ?: throw Util.missingProperty("ruName", "name_ru", reader),
            stringValue3 ?: throw Util.missingProperty("enName", "name_en", reader),
            intValue4 ?: throw Util.missingProperty("sort", "sort", reader),
            stringValue5 ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoriesData?) {
        // Null is refused instead of being written as JSON null; wrapping the adapter with
        // nullSafe() provides that behaviour.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("identifier")
        this.stringAdapter.toJson(writer, value.identifier)
        writer.name("name_ru")
        this.stringAdapter.toJson(writer, value.ruName)
        writer.name("name_en")
        this.stringAdapter.toJson(writer, value.enName)
        writer.name("sort")
        this.intAdapter.toJson(writer, value.sort)
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the result: 21 characters of prefix, 14 of CategoriesData and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CategoriesData").append(')')
    }
}
