/*
 * Converts PacksChannelData to and from JSON with Moshi, mapping the keys address, id, image,
 * name_en and name_ru onto the class fields. While scanning the object, reading keeps each field
 * in a nullable local variable and builds the instance only after the object closes. Writing emits
 * the same five keys in a fixed order. packId is never read or written, so parsed instances keep
 * its empty default.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PacksChannelDataJsonAdapter(moshi: Moshi) : JsonAdapter<PacksChannelData>() {
    /**
     * Key order matters because selectName returns an index into this list: 0 is address and 4 is
     * name_ru, matching the branches of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("address", "id", "image",
            "name_en", "name_ru")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "address")

    /**
     * A separate adapter for image, the only field whose JSON value may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<PacksChannelData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PacksChannelData)"

    override fun fromJson(reader: JsonReader): PacksChannelData {
        var address: String? = null
        var channelId: String? = null
        var image: String? = null
        var nameEn: String? = null
        var nameRu: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws here for the non-null fields. A
                // key that is absent is caught after the loop instead.
                0 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)

                1 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId", "id", reader)

                2 -> image = nullableStringAdapter.fromJson(reader)

                3 -> nameEn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameEn",
                        "name_en", reader)

                4 -> nameRu = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameRu",
                        "name_ru", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared throws a missing-property error. Only image may be
        // absent, and it then stays null.
        return PacksChannelData(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                channelId = channelId ?: throw Util.missingProperty("channelId", "id", reader),
                image = image,
                nameEn = nameEn ?: throw Util.missingProperty("nameEn", "name_en", reader),
                nameRu = nameRu ?: throw Util.missingProperty("nameRu", "name_ru", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PacksChannelData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("id")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("name_en")
        stringAdapter.toJson(writer, value.nameEn)
        writer.name("name_ru")
        stringAdapter.toJson(writer, value.nameRu)
        writer.endObject()
    }
}
