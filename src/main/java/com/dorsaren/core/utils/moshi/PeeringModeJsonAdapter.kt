/*
 * Serialises PeeringMode as its enum ordinal and reads it back from an integer.
 */
package com.dorsaren.core.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorsaren.core.PeeringMode

class PeeringModeJsonAdapter: JsonAdapter<PeeringMode>() {

    private val values = PeeringMode.values()

    override fun fromJson(reader: JsonReader): PeeringMode? {
        // With three values, -2 clamps to 0 and gives the first value, while 9 clamps to 3, which
        // getOrNull turns into null.
        val value = reader.nextInt().coerceIn(0, values.size)
        return values.getOrNull(value)
    }

    override fun toJson(writer: JsonWriter, value: PeeringMode?) {
        writer.value(value?.ordinal)
    }
}
