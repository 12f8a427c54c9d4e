/*
 * Reads and writes JsConfigProvider.ProdConfigs as a JSON object with Moshi. It has the same five
 * members as the debug configs but no useFakeP2PForAndroid. fromJson keeps each value in a
 * nullable local until the object closes, skips names it does not know, and throws on a JSON null
 * or a missing member. toJson writes the members in fixed order with the same per-type adapters.
 */
package com.dorsaren.core.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier",
    "LocalVariableName", "PropertyName", "RemoveRedundantQualifierName",
    "RedundantSuppression"
)
class JsConfigProvider_ProdConfigsJsonAdapter(moshi: Moshi) :
    JsonAdapter<JsConfigProvider.ProdConfigs>() {
    /**
     * The indices follow this order, so features is 3 and version is 4 in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "webSocketUrl",
        "isNeedSegmentStats", "features", "version")

    /**
     * Used for apiKey, webSocketUrl and version.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "apiKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isNeedSegmentStats")

    /**
     * Reads features as a JSON array of strings.
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "features")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): JsConfigProvider.ProdConfigs {
        reader.beginObject()
        // A null left after the loop marks a name that was never seen.
        var apiKey: String? = null
        var webSocketUrl: String? = null
        var isNeedSegmentStats: Boolean? = null
        var features: Array<String>? = null
        var version: String? = null
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present but null value throws here rather than counting as missing.
                    apiKey =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey",
                        "apiKey", reader)
                }
                1 -> {
                    webSocketUrl =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webSocketUrl",
                        "webSocketUrl", reader)
                }
                2 -> {
                    isNeedSegmentStats =
                        booleanAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("isNeedSegmentStats", "isNeedSegmentStats",
                                reader)
                }
                3 -> {
                    features =
                        arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                        "features", reader)
                }
                4 -> {
                    version =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                }
            }
        }
        reader.endObject()
        // The first absent field in argument order is the one reported.
        return JsConfigProvider.ProdConfigs(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
            webSocketUrl = webSocketUrl ?: throw Util.missingProperty("webSocketUrl",
                "webSocketUrl", reader),
            isNeedSegmentStats = isNeedSegmentStats ?: throw
                    Util.missingProperty("isNeedSegmentStats", "isNeedSegmentStats", reader),
            features = features ?: throw Util.missingProperty("features", "features", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsConfigProvider.ProdConfigs?) {
        // Nullable output needs a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Member order is fixed here.
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("webSocketUrl")
        stringAdapter.toJson(writer, value_.webSocketUrl)
        writer.name("isNeedSegmentStats")
        booleanAdapter.toJson(writer, value_.isNeedSegmentStats)
        writer.name("features")
        arrayOfStringAdapter.toJson(writer, value_.features)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * The builder starts with a capacity of 50.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("JsConfigProvider.ProdConfigs").append(')')
    }
}
