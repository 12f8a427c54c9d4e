/*
 * Converts JsConfigProvider.DebugConfigs to and from a JSON object with Moshi. fromJson walks the
 * object's members, matching each name against options to get an index, and hands the value to an
 * adapter fetched from the Moshi instance at construction. Values wait in nullable locals until
 * the object closes, and then the DebugConfigs is built. toJson writes all six members in a fixed
 * order through the same adapters. A JSON null or a missing member makes reading throw instead of
 * falling back to a default.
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
class JsConfigProvider_DebugConfigsJsonAdapter(moshi: Moshi) :
    JsonAdapter<JsConfigProvider.DebugConfigs>() {
    /**
     * The position of each name sets the index that selectName returns, so the when branches below
     * must stay in step: "apiKey" is 0 and "version" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "webSocketUrl",
        "isNeedSegmentStats", "useFakeP2PForAndroid", "features", "version")

    /**
     * Shared by apiKey, webSocketUrl and version, since all three are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "apiKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isNeedSegmentStats")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "useFakeP2PForAndroid")

    /**
     * Types.arrayOf builds the Array<String> type, so features is read and written as a JSON array
     * of strings.
     */
    private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
        moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "features")

    @Suppress("unused")
    override fun fromJson(reader: JsonReader): JsConfigProvider.DebugConfigs {
        reader.beginObject()
        // A local that is still null after the loop means its name never appeared, and the
        // constructor call below reports that as a missing property.
        var apiKey: String? = null
        var webSocketUrl: String? = null
        var isNeedSegmentStats: Boolean? = null
        var useFakeP2PForAndroid: Int? = null
        var features: Array<String>? = null
        var version: String? = null
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "apiKey": null throws unexpectedNull here. If the name appears
                    // twice, the later value replaces the earlier one.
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
                    useFakeP2PForAndroid =
                        intAdapter.fromJson(reader) ?: throw
                                Util.unexpectedNull("useFakeP2PForAndroid", "useFakeP2PForAndroid",
                                reader)
                }
                4 -> {
                    features =
                        arrayOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                        "features", reader)
                }
                5 -> {
                    version =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                }
            }
        }
        // Closes the object only after hasNext reports no more members.
        reader.endObject()
        // The checks run in argument order, so if every field is absent the error names apiKey.
        return JsConfigProvider.DebugConfigs(
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
            webSocketUrl = webSocketUrl ?: throw Util.missingProperty("webSocketUrl",
                "webSocketUrl", reader),
            isNeedSegmentStats = isNeedSegmentStats ?: throw
                    Util.missingProperty("isNeedSegmentStats", "isNeedSegmentStats", reader),
            useFakeP2PForAndroid = useFakeP2PForAndroid ?: throw
                    Util.missingProperty("useFakeP2PForAndroid", "useFakeP2PForAndroid", reader),
            features = features ?: throw Util.missingProperty("features", "features", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JsConfigProvider.DebugConfigs?) {
        // A null value is refused; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed by these calls and does not depend on the order the fields were
        // read in.
        writer.beginObject()
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.name("webSocketUrl")
        stringAdapter.toJson(writer, value_.webSocketUrl)
        writer.name("isNeedSegmentStats")
        booleanAdapter.toJson(writer, value_.isNeedSegmentStats)
        writer.name("useFakeP2PForAndroid")
        intAdapter.toJson(writer, value_.useFakeP2PForAndroid)
        writer.name("features")
        arrayOfStringAdapter.toJson(writer, value_.features)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * 51 is the starting capacity of the builder.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("JsConfigProvider.DebugConfigs").append(')')
    }
}
