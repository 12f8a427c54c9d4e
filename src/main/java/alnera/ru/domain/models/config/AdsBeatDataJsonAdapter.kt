/*
 * Converts AdsBeatData to and from JSON through Moshi, mapping the snake_case keys to constructor
 * arguments. fromJson walks the object and stores each known key in a nullable local. It skips
 * unknown keys, then fails on any required key that was absent before it calls the constructor.
 * toJson always writes the same eight keys in a fixed order. The per-type adapters are fetched
 * once from the Moshi instance and used in both directions. profile_type is neither read nor
 * written.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsBeatDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdsBeatData>() {

    /**
     * selectName returns an index into this list, so the order must match the when branches below:
     * 0 is id and 7 is ads_after_vitrina.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled", "link", "link_sound", "delay",
            "delay_old", "text", "ads_after_vitrina")

    /**
     * The adapters are looked up once and reused for every field of the same type. The trailing
     * name only labels errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
            "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

    @Volatile
    private var constructorRef: Constructor<AdsBeatData>? = null

    override fun fromJson(reader: JsonReader): AdsBeatData {
        var id: Long? = null
        var enabled: Boolean? = null
        var link: String? = null
        var linkSound: String? = null
        var delay: String? = null
        var delayOld: String? = null
        var text: String? = null
        var adsAfterVitrina: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a present key fails here. An absent key is
                    // reported after the loop. If a key repeats, the last value wins.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
                            "enabled", reader)
                }
                2 -> {
                    link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
                            reader)
                }
                3 -> {
                    linkSound = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkSound",
                            "link_sound", reader)
                }
                4 -> {
                    delay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
                            reader)
                }
                5 -> {
                    delayOld = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delayOld",
                            "delay_old", reader)
                }
                6 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                            reader)
                }
                7 -> {
                    adsAfterVitrina = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsAfterVitrina",
                            "ads_after_vitrina", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in constructor order, so only the first absent key is reported. For
        // example, if link and text are both missing, the error names link.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (enabled == null) {
            throw Util.missingProperty("enabled", "enabled", reader)
        }
        if (link == null) {
            throw Util.missingProperty("link", "link", reader)
        }
        if (linkSound == null) {
            throw Util.missingProperty("linkSound", "link_sound", reader)
        }
        if (delay == null) {
            throw Util.missingProperty("delay", "delay", reader)
        }
        if (delayOld == null) {
            throw Util.missingProperty("delayOld", "delay_old", reader)
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        if (adsAfterVitrina == null) {
            throw Util.missingProperty("adsAfterVitrina", "ads_after_vitrina", reader)
        }
        // profileType is not part of the JSON and keeps its default
        return AdsBeatData(id, enabled, link, linkSound, delay, delayOld, text, adsAfterVitrina)
    }

    override fun toJson(writer: JsonWriter, value: AdsBeatData?) {
        // A null value throws before anything is written, so the writer is left unchanged.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("link_sound")
        stringAdapter.toJson(writer, value.linkSound)
        writer.name("delay")
        stringAdapter.toJson(writer, value.delay)
        writer.name("delay_old")
        stringAdapter.toJson(writer, value.delayOld)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("ads_after_vitrina")
        booleanAdapter.toJson(writer, value.adsAfterVitrina)
        writer.endObject()
    }

    /**
     * A capacity of 33 fits the fixed text exactly: 21 characters for "GeneratedJsonAdapter(", 11
     * for "AdsBeatData" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AdsBeatData").append(')')
    }
}
