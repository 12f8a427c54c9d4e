/*
 * Reads and writes AdsGlobalPostrollParser as a JSON object whose only known key,
 * postroll_timeout, carries a long handled by Moshi's primitive long adapter. Unknown keys are
 * skipped, and a repeated key overwrites the earlier value. The object is closed before the check
 * for a missing key runs.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdsGlobalPostrollParserJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdsGlobalPostrollParser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("postroll_timeout")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "postrollTimeout")

    public override fun fromJson(reader: JsonReader): AdsGlobalPostrollParser {
        // This stays null until the key is read, so null after the loop means the key was absent;
        // for example, {} ends in missingProperty.
        var postrollTimeout: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> postrollTimeout = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("postrollTimeout", "postroll_timeout", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdsGlobalPostrollParser(
            postrollTimeout = postrollTimeout ?: throw
                    Util.missingProperty("postrollTimeout", "postroll_timeout", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdsGlobalPostrollParser?) {
        // A null model is refused, so callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postroll_timeout")
        longAdapter.toJson(writer, value_.postrollTimeout)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AdsGlobalPostrollParser").append(')')
    }
}
