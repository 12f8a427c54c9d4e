/*
 * Converts between a JSON object with an optional "playlist" array and a CollectionsItemsParser.
 * Each array element is decoded by Moshi's VodItemParser adapter. Only "playlist" is read and any
 * other key is skipped.
 */
package alnera.ru.api.request.vod.manyItems

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import alnera.ru.api.request.vod.item.VodItemParser

class CollectionsItemsParserJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionsItemsParser>() {

    private val options = JsonReader.Options.of("playlist")

    /**
     * The adapter is built for the parameterized type List<VodItemParser> and typed as nullable,
     * so a JSON null under "playlist" gives null rather than an error.
     */
    private val nullableListOfVodItemParserAdapter = moshi.adapter<List<VodItemParser>?>(
        Types.newParameterizedType(List::class.java, VodItemParser::class.java),
        emptySet(),
        "playlist",
    )

    override fun fromJson(reader: JsonReader): CollectionsItemsParser {
        var playlist: List<VodItemParser>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playlist = nullableListOfVodItemParserAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null "playlist" is accepted, so {} gives CollectionsItemsParser(null). A
        // repeated key keeps the last array.
        return CollectionsItemsParser(playlist)
    }

    override fun toJson(writer: JsonWriter, value: CollectionsItemsParser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("playlist")
        // The "playlist" key is written even when the list is null.
        nullableListOfVodItemParserAdapter.toJson(writer, value.playlist)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CollectionsItemsParser").append(')')
    }
}
