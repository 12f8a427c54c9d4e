/*
 * Reads and writes ResultDto as a JSON object with a single required key, tracking, handing the
 * nested value to the TrackingDto adapter that Moshi supplies. Unknown keys are skipped when
 * reading; a missing or null tracking value is an error, not a default.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ResultDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("tracking")

    private val trackingDtoAdapter: JsonAdapter<TrackingDto> =
        moshi.adapter(TrackingDto::class.java, emptySet(), "tracking")

    /**
     * 31 is the exact length of the built text.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ResultDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ResultDto {
        var tracking: TrackingDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tracking = trackingDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves tracking null and raises missingProperty, which is
        // distinct from the unexpectedNull thrown above for an explicit JSON null.
        return ResultDto(
            tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ResultDto?,
    ) {
        // Null roots throw; wrap with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tracking")
        trackingDtoAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }
}
