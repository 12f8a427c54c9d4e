/*
 * Converts RegionData to and from a JSON object with the keys id, name, code, iso and
 * region_iso3166_2. fromJson matches each key against a fixed options table and passes its value
 * to a shared Long or String adapter. It gathers the values in nullable locals and builds
 * RegionData only once the object has been read to its end. toJson writes the same five keys back
 * in a fixed order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegionDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegionData>() {

    /**
     * The position of each name is the index that selectName returns, so this order must stay in
     * step with the branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "code",
        "iso",
        "region_iso3166_2",
    )

    /**
     * One Long adapter reads and writes both id and code, even though the label given here is
     * "id".
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id",
    )

    /**
     * One String adapter serves name, iso and region_iso3166_2.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * 32 is only the starting capacity of the builder and does not limit the length of the text.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RegionData").append(')')
    }

    override fun fromJson(reader: JsonReader): RegionData {
        var id: Long? = null
        var name: String? = null
        var code: Long? = null
        var iso: String? = null
        var regionIso: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1. A repeated known key overwrites the earlier value, so the
            // last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull rather than being
                // reported later as a missing property.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id","id",reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name","name",reader)
                2 -> code = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code","code",reader)
                3 -> iso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso","iso",reader)
                4 -> regionIso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionIso","region_iso3166_2",reader)
                -1 -> {
                    // Both the name and its value must be skipped to keep the reader in place, so
                    // unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object fails here. For example,
        // {"id":1,"name":"x","code":2,"iso":"y"} throws missingProperty for regionIso.
        return RegionData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader),
            iso = iso ?: throw Util.missingProperty("iso", "iso", reader),
            regionIso = regionIso ?: throw Util.missingProperty("regionIso", "region_iso3166_2", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: RegionData?) {
        // A null value is rejected, so a nullable field needs this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        longAdapter.toJson(writer, value.code)
        writer.name("iso")
        stringAdapter.toJson(writer, value.iso)
        writer.name("region_iso3166_2")
        stringAdapter.toJson(writer, value.regionIso)
        writer.endObject()
    }
}
