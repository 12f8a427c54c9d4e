/*
 * Converts TeleportData to and from JSON and keeps the Kotlin defaults for any key the input
 * leaves out. fromJson records which keys it has seen in a bit mask. If all three were present, it
 * calls the ordinary constructor. Otherwise it uses the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef. toJson always writes all three keys.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeleportDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TeleportData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "teleport_enabled",
        "api_key",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id",)

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "teleportEnabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "apiKey")

    @Volatile
    private var constructorRef: Constructor<TeleportData>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TeleportData").append(')')
    }

    override fun fromJson(reader: JsonReader): TeleportData {
        // These starting values matter only when the key is present. On the defaults path, any
        // field whose mask bit is still set takes its Kotlin default.
        var id: Long? = 0L
        var teleportEnabled: Boolean? = false
        var apiKey: String? = null
        // -1 has every bit set. Bit 0 stands for id, bit 1 for teleportEnabled and bit 2 for
        // apiKey, and reading a field clears its bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    teleportEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teleportEnabled", "teleport_enabled", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "api_key", reader)
                    mask = mask and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the three low bits are all cleared, so every key was read. For example,
        // {"id":5} leaves the mask at 0xfffffffe and takes the defaults path.
        if (mask == 0xfffffff8.toInt()) {

            return TeleportData(

                id = id!!,
                teleportEnabled = teleportEnabled!!,
                apiKey = apiKey as String,
            )
        }

        // The parameter types must match the defaults constructor exactly: primitive long and
        // boolean, String, the int mask, and the marker class.
        val constructor = constructorRef ?: TeleportData::class.java
            .getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Set bits in the mask tell the constructor to use the defaults. With {"id":5},
        // teleportEnabled becomes false and apiKey becomes "", and the null passed for apiKey is
        // ignored.
        return constructor.newInstance(
            id,
            teleportEnabled,
            apiKey,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: TeleportData?) {
        // Null is rejected, so nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("teleport_enabled")
        booleanAdapter.toJson(writer, value.teleportEnabled)
        writer.name("api_key")
        stringAdapter.toJson(writer, value.apiKey)
        writer.endObject()
    }
}
