/*
 * Parses a JSON array of small arrays, each holding a code, a value and a third element, into a
 * SparseIntArray. The array keeps only codes returned by RemoteConfig.getSupportConfigs(), and
 * toJson throws because this adapter only reads.
 */
package com.dorsaren.core.utils.moshi

import android.util.SparseIntArray
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorsaren.core.webview.RemoteConfig
import com.dorsaren.core.webview.messages.from_js.ConfigMessageParams

class ConfigMessageParamsAdapter : JsonAdapter<ConfigMessageParams>() {

    override fun fromJson(reader: JsonReader): ConfigMessageParams {
        val configsSet = RemoteConfig.getSupportConfigs()
        val configs = SparseIntArray()
        reader.beginArray()
        while (reader.hasNext()) {
            reader.beginArray()
            val configCode = reader.nextInt()
            // An unsupported code has its value skipped. The third element is always discarded,
            // and endArray then requires the inner array to end.
            if (configsSet.contains(configCode)) {
                configs.append(configCode, reader.nextInt())
            } else {
                reader.skipValue()
            }
            reader.skipValue()
            reader.endArray()
        }
        reader.endArray()
        return ConfigMessageParams(configs)
    }

    override fun toJson(writer: JsonWriter, value: ConfigMessageParams?) {
        throw UnsupportedOperationException()
    }
}
