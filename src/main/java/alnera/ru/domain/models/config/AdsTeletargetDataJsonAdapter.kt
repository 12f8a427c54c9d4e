/*
 * Reads and writes AdsTeletargetData as a JSON object with the keys channel_id, tz and url.
 * fromJson gathers each recognised key into a nullable local and builds the object after
 * endObject, rejecting any key that is null or absent. toJson writes all three keys back under the
 * same names.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AdsTeletargetDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdsTeletargetData>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "channel_id",
        "tz",
        "url"
    )
    /**
     * Shared by channelId and url, which are both plain String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "channelId")

    /**
     * Builds the List<Int> type at runtime so Moshi can resolve an adapter for the tz array with
     * boxed Int elements.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Int::class.javaObjectType), emptySet(), "timezone")

    override fun toString() = "GeneratedJsonAdapter(AdsTeletargetData)"

    override fun fromJson(reader: JsonReader): AdsTeletargetData {
        var channelId: String? = null
        var timezone: List<Int>? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped, and a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                0 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "channelId",
                    "channel_id", reader)
                1 -> timezone = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                    "tz", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"channel_id":"a","tz":[3]}, the url local stays null, so missingProperty is thrown
        // for url.
        return AdsTeletargetData(channelId = channelId ?:
            throw Util.missingProperty("channelId", "channel_id", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "tz", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value: AdsTeletargetData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("channel_id")
        stringAdapter.toJson(writer, value.channelId)
        writer.name("tz")
        listOfIntAdapter.toJson(writer, value.timezone)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
