/*
 * Converts StreamData to and from JSON with Moshi. fromJson reads the four keys in any order,
 * fails on a null common or sound and on an absent common, and tracks in a bitmask whether sound
 * appeared. With sound present it calls the primary constructor directly; otherwise it
 * reflectively calls the default-argument constructor so sound becomes the empty string. toJson
 * writes all four keys back under the same names.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamDataJsonAdapter(moshi: Moshi) : JsonAdapter<StreamData>() {
    private val options = JsonReader.Options.of(
        "common",
        "sound",
        "cdn",
        "archive"
    )

    /**
     * Shared by the non-null common and sound fields; its fromJson may still return null, so both
     * reads are checked.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "common")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cdn")

    @Volatile
    private var constructorRef: Constructor<StreamData>? = null

    override fun fromJson(reader: JsonReader): StreamData {
        // Only bit 1 (0x2, the sound parameter) is ever cleared; every other bit stays set.
        var mask = -1
        var common: String? = null
        var sound: String? = null
        var cdn: String? = null
        var archive: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    common = stringAdapter.fromJson(reader)
                    if (common == null) {
                        throw Util.unexpectedNull("common", "common", reader)
                    }
                }
                1 -> {
                    sound = stringAdapter.fromJson(reader)
                    if (sound == null) {
                        throw Util.unexpectedNull("sound","sound", reader)
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    cdn = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    archive = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 is -1 with 0x2 cleared, meaning sound was read. Example: {"common":"a"} leaves mask
        // at -1, so the reflective path builds StreamData with sound "" and null cdn and archive.
        return if (mask == -3) {
            StreamData(
                common = common ?: throw Util.missingProperty("common", "common", reader),
                sound = sound!!,
                cdn = cdn,
                archive = archive
            )
        } else {
            // Looked up once and cached in constructorRef: four String parameters, then the int
            // mask and the marker.
            val localConstructor: Constructor<StreamData> = this.constructorRef
                ?: StreamData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // sound may be null here; its set mask bit makes the constructor use the default
            // instead.
            localConstructor.newInstance(
                common ?: throw Util.missingProperty("common", "common", reader),
                sound,
                cdn,
                archive,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null value; wrap the adapter with nullSafe() to allow one.
     */
    override fun toJson(writer: JsonWriter, value: StreamData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("common")
        stringAdapter.toJson(writer, value.common)
        writer.name("sound")
        stringAdapter.toJson(writer, value.sound)
        writer.name("cdn")
        nullableStringAdapter.toJson(writer, value.cdn)
        writer.name("archive")
        nullableStringAdapter.toJson(writer, value.archive)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StreamData)"
    }
}
