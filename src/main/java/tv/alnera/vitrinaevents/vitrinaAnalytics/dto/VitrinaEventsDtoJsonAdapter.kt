/*
 * Converts VitrinaEventsDto to and from a JSON object holding one result key. fromJson loops over
 * every key, passes the result value to the ResultDto adapter and skips anything else, then fails
 * if result never appeared. toJson writes the single key back.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VitrinaEventsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<VitrinaEventsDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultDtoAdapter: JsonAdapter<ResultDto> = moshi.adapter(
        ResultDto::class.java,
        emptySet(),
        "result"
    )

    override fun fromJson(reader: JsonReader): VitrinaEventsDto {
        var result: ResultDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = resultDtoAdapter.fromJson(reader)
                    // A JSON null under result is rejected at once, rather than left for the
                    // missing-property check.
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached when the object had no result key at all, for example an empty {}.
        if (result == null) {
            throw Util.missingProperty("result", "result", reader)
        }

        return VitrinaEventsDto(result)
    }

    /**
     * Nulls are refused; callers that need them wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: VitrinaEventsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        resultDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VitrinaEventsDto)"
    }
}
