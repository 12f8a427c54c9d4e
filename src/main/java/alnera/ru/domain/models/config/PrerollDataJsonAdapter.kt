/*
 * Converts between JSON objects and PrerollData, with one Boolean, one Long and one String adapter
 * shared across fields of those types. fromJson collects keys in any order into nullable locals
 * and records in a bit mask whether other_ads_timer appeared. If it did, the plain constructor is
 * called. If not, a Kotlin defaults constructor is looked up by reflection, cached, and called
 * with the mask so the data class default applies. toJson always writes all eight keys in a fixed
 * order.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [PrerollData] with Moshi.
 */
class PrerollDataJsonAdapter(moshi: Moshi) : JsonAdapter<PrerollData>() {

    /**
     * selectName indexes follow this order; index 3, other_ads_timer, matches the constructor
     * parameter position whose bit the mask clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "epg_interval",
        "epg_timer",
        "other_ads_timer",
        "skip_first",
        "skip_count",
        "tv_mode",
        "skip_timer"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "enabled"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "epgInterval"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "skipCount"
    )

    /**
     * Holds the defaults constructor, filled on first use by fromJson; it is volatile so a stored
     * value is seen by other threads, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PrerollData>? = null

    public override fun fromJson(reader: JsonReader): PrerollData {
        var enabled: Boolean? = null
        var epgInterval: Long? = null
        var epgTimer: Long? = null
        // Not nullable because the property has a default: 0L is only a placeholder, which the
        // defaults constructor ignores while bit 3 of the mask stays set.
        var otherAdsTimer: Long = 0L
        var skipFirst: Boolean? = null
        var skipCount: String? = null
        var tvMode: Boolean? = null
        var skipTimer: Long? = null
        // All bits set means every defaultable parameter takes its default; each defaultable key
        // that is read clears its parameter's bit.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> enabled = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                1 -> epgInterval = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("epgInterval", "epg_interval", reader)
                2 -> epgTimer = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("epgTimer", "epg_timer", reader)
                3 -> {
                    otherAdsTimer = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherAdsTimer", "other_ads_timer", reader)
                    // -9 is ~8, which clears bit 3 for parameter index 3: -1 and -9 gives -9.
                    mask = mask and -9
                }
                4 -> skipFirst = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipFirst", "skip_first", reader)
                5 -> skipCount = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipCount", "skip_count", reader)
                6 -> tvMode = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tvMode", "tv_mode", reader)
                7 -> skipTimer = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipTimer", "skip_timer", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -9 means the only defaultable field was supplied, so the plain constructor is used and
        // reflection is avoided. For example, input with other_ads_timer 30 takes this branch,
        // while input without it keeps mask -1 and takes the else branch.
        if (mask == -9) {
            @Suppress("UNCHECKED_CAST")
            return PrerollData(
                enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                epgInterval = epgInterval ?: throw Util.missingProperty("epgInterval", "epg_interval", reader),
                epgTimer = epgTimer ?: throw Util.missingProperty("epgTimer", "epg_timer", reader),
                otherAdsTimer = otherAdsTimer,
                skipFirst = skipFirst ?: throw Util.missingProperty("skipFirst", "skip_first", reader),
                skipCount = skipCount ?: throw Util.missingProperty("skipCount", "skip_count", reader),
                tvMode = tvMode ?: throw Util.missingProperty("tvMode", "tv_mode", reader),
                skipTimer = skipTimer ?: throw Util.missingProperty("skipTimer", "skip_timer", reader)
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Kotlin provides this constructor for classes with default parameters: the eight
                // property types, then an Int mask and a marker parameter. The type list must
                // match the PrerollData parameters exactly or the lookup fails.
                constructorRef = PrerollData::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )!!
                this.constructorRef = constructorRef
            }

            // Required fields still throw missingProperty here. With mask -1, the defaults
            // constructor replaces the 0L placeholder with 45, and the trailing null fills the
            // marker parameter.
            return constructorRef.newInstance(
                enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                epgInterval ?: throw Util.missingProperty("epgInterval", "epg_interval", reader),
                epgTimer ?: throw Util.missingProperty("epgTimer", "epg_timer", reader),
                otherAdsTimer,
                skipFirst ?: throw Util.missingProperty("skipFirst", "skip_first", reader),
                skipCount ?: throw Util.missingProperty("skipCount", "skip_count", reader),
                tvMode ?: throw Util.missingProperty("tvMode", "tv_mode", reader),
                skipTimer ?: throw Util.missingProperty("skipTimer", "skip_timer", reader),
                mask,
                null
            )
        }
    }

    /**
     * Passing null throws, so callers that need null output must use the nullSafe wrapper.
     */
    public override fun toJson(writer: JsonWriter, value_: PrerollData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value_.enabled)
        writer.name("epg_interval")
        this.longAdapter.toJson(writer, value_.epgInterval)
        writer.name("epg_timer")
        this.longAdapter.toJson(writer, value_.epgTimer)
        writer.name("other_ads_timer")
        this.longAdapter.toJson(writer, value_.otherAdsTimer)
        writer.name("skip_first")
        this.booleanAdapter.toJson(writer, value_.skipFirst)
        writer.name("skip_count")
        this.stringAdapter.toJson(writer, value_.skipCount)
        writer.name("tv_mode")
        this.booleanAdapter.toJson(writer, value_.tvMode)
        writer.name("skip_timer")
        this.longAdapter.toJson(writer, value_.skipTimer)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PrerollData)"
}
