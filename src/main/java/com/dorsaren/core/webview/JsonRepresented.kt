package com.dorsaren.core.webview

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

interface JsonRepresented {

    /**
     * Returns the JSON text for this object, built with the adapters of the given Moshi instance.
     */
    fun toJson(moshi: Moshi): String

    /**
     * Writes the same JSON as the value that [writer] is at.
     */
    fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.valueSink().use { it.writeUtf8(toJson(moshi)) }
    }
}
