/*
 * Converts AdsBeatParser objects to and from JSON objects through Moshi. Reading matches each key
 * against a fixed name list, decodes its value with one of three delegate adapters, and keeps it
 * in a nullable local until the object closes; only then is the instance built, failing if any of
 * the seven keys never appeared. Writing always emits all seven keys in one fixed order, using
 * snake_case names for the two-word properties. The delegate adapters are taken from the Moshi
 * instance once, at construction, and reused for every call.
 */
package ru.alnera.ads.api.data.models.parsers.ads

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AdsBeatParserJsonAdapter(moshi: Moshi) : JsonAdapter<AdsBeatParser>() {
    /**
     * selectName returns a key's position in this list, so the numbered when-branches in fromJson
     * depend on this order; for example, "delay" yields 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled", "link", "link_sound", "delay", "delay_old", "text")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "enabled")

    /**
     * One String adapter is shared by all five text fields: link, link_sound, delay, delay_old and
     * text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "link")

    override fun fromJson(reader: JsonReader): AdsBeatParser {
        // Each local stays null until its key is read, so a null after the loop means the key was
        // absent from the object.
        var id: Long? = null
        var enabled: Boolean? = null
        var link: String? = null
        var linkSound: String? = null
        var delay: String? = null
        var delayOld: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key runs its branch again, and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected at once, not treated as a missing key.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link",
                            "link", reader)
                }
                3 -> {
                    linkSound = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkSound",
                            "link_sound", reader)
                }
                4 -> {
                    delay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay",
                            "delay", reader)
                }
                5 -> {
                    delayOld = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delayOld",
                            "delay_old", reader)
                }
                6 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                            "text", reader)
                }
            }
        }
        // Consumes the closing brace so the caller's reader sits just past this object.
        reader.endObject()
        return AdsBeatParser(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            link = link ?: throw Util.missingProperty("link", "link", reader),
            linkSound = linkSound ?: throw Util.missingProperty("linkSound", "link_sound", reader),
            delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
            delayOld = delayOld ?: throw Util.missingProperty("delayOld", "delay_old", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdsBeatParser?) {
        // Null is rejected here, so nullable values need the nullSafe wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written with the same names fromJson expects, so the output can be read back.
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("link_sound")
        stringAdapter.toJson(writer, value_.linkSound)
        writer.name("delay")
        stringAdapter.toJson(writer, value_.delay)
        writer.name("delay_old")
        stringAdapter.toJson(writer, value_.delayOld)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    /**
     * The 35 preset capacity matches "GeneratedJsonAdapter(" (21 chars) plus "AdsBeatParser" (13)
     * plus ")" (1).
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdsBeatParser").append(')')
    }
}
