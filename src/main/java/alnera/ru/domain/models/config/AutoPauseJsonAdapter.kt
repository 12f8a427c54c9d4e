/*
 * Converts AutoPause to and from a JSON object with the keys id, enabled and inactivity_hours.
 * fromJson tolerates absent keys by substituting the same defaults that the AutoPause constructor
 * declares, but it still rejects a key whose value is JSON null. toJson always writes all three
 * keys.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoPauseJsonAdapter(moshi: Moshi) : JsonAdapter<AutoPause>() {
    /**
     * selectName returns the position in this list, and the when branches below rely on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "enabled",
        "inactivity_hours"
    )
    /**
     * Used for both id and inactivityHours.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "id"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "enabled"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AutoPause)"

    override fun fromJson(reader: JsonReader): AutoPause {
        var id: Long? = null
        var enabled: Boolean? = null
        var inactivityHours: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, and a repeated key keeps its last
            // value.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> enabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                2 -> inactivityHours = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "inactivityHours", "inactivity_hours",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // For {"enabled":false}, the result is AutoPause(id = 0, enabled = false, inactivityHours
        // = 18000000). These literals must stay in step with the constructor defaults, or parsed
        // and constructed objects will differ.
        reader.endObject()
        // Missing properties fall back to the defaults of AutoPause
        return AutoPause(
            id = id ?: 0,
            enabled = enabled ?: true,
            inactivityHours = inactivityHours ?: 18000000
        )
    }

    override fun toJson(writer: JsonWriter, value: AutoPause?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("inactivity_hours")
        longAdapter.toJson(writer, value.inactivityHours)
        writer.endObject()
    }
}
