/*
 * Converts PlaylistData to and from JSON with Moshi, mapping JSON keys such as utimezone and
 * keyserver onto differently named properties. fromJson reads keys in any order into locals,
 * rejects an explicit JSON null for non-null fields, and records in a bitmask which of six tracked
 * fields appeared. When all six appeared it calls the plain constructor; otherwise it reflectively
 * calls Kotlin's default-argument constructor, passing the mask so fields whose bit is still set
 * take the constructor's defaults. toJson writes every property back under the same keys that
 * fromJson recognises.
 */
package alnera.ru.domain.models.playlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistData>() {
    /**
     * The position of each key here is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "valid",
        "total",
        "cacheKey",
        "utimezone",
        "date_activate_v",
        "date_activate_m",
        "date_activate_n",
        "channels",
        "categories",
        "keyserver"
    )

    /**
     * One Long adapter serves valid, total and the three date fields; the name argument only
     * labels it, and its fromJson can still return null, hence the null checks.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "valid")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "cacheKey")

    /**
     * Uses the boxed Integer type so a JSON null reads as null instead of failing.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "userTimeZone")

    private val listOfChannelDataAdapter = moshi.adapter<List<ChannelData>>(Types.newParameterizedType(List::class.java, ChannelData::class.java), emptySet(), "channels")

    private val listOfCategoriesDataAdapter = moshi.adapter<List<CategoriesData>>(Types.newParameterizedType(List::class.java, CategoriesData::class.java), emptySet(), "categories")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "keyServer")

    /**
     * Defaults constructor, looked up on first need and cached; volatile so a value stored by one
     * thread is seen by others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlaylistData>? = null

    /**
     * Throws on an explicit null for a non-null field and on absent valid or total; unknown keys
     * are skipped.
     */
    override fun fromJson(reader: JsonReader): PlaylistData {
        var valid: Long? = null
        var total: Long? = null
        var cacheKey: String? = null
        var userTimeZone: Int? = null
        // Start at 0L only for definite assignment; if a key is absent, its set mask bit makes the
        // constructor ignore this value.
        var dateActivateV: Long = 0L
        var dateActivateM: Long = 0L
        var dateActivateN: Long = 0L
        var channels: List<ChannelData>? = null
        var categories: List<CategoriesData>? = null
        var keyServer: String? = null
        // Bit i stands for constructor parameter i; starting with all bits set, each tracked
        // branch clears its own bit once the value is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    valid = longAdapter.fromJson(reader)
                    if (valid == null) {
                        throw Util.unexpectedNull("valid", "valid", reader)
                    }
                }
                1 -> {
                    total = longAdapter.fromJson(reader)
                    if (total == null) {
                        throw Util.unexpectedNull("total", "total", reader)
                    }
                }
                2 -> {
                    cacheKey = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    userTimeZone = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    dateActivateV = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateActivateV", "date_activate_v", reader)
                    // 0x10 is bit 4, matching dateActivateV as the fifth constructor parameter.
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    dateActivateM = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateActivateM", "date_activate_m", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    dateActivateN = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateActivateN", "date_activate_n", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    channels = listOfChannelDataAdapter.fromJson(reader)
                    if (channels == null) {
                        throw Util.unexpectedNull("channels", "channels", reader)
                    }
                    // The bit is cleared only after the null check passes, which is what lets the
                    // plain-constructor path use !! on channels.
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    categories = listOfCategoriesDataAdapter.fromJson(reader)
                    if (categories == null) {
                        throw Util.unexpectedNull("categories", "categories", reader)
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    keyServer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyServer", "keyserver", reader)
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1009 is -1 with 0x10 through 0x200 cleared (1008 in total), meaning all six tracked
        // fields were read. Example: if only keyserver is absent the mask is -497, bit 9 stays
        // set, and the reflective branch runs.
        return if (mask == -1009) {
            PlaylistData(
                valid = valid ?: throw Util.missingProperty("valid", "valid", reader),
                total = total ?: throw Util.missingProperty("total", "total", reader),
                cacheKey = cacheKey,
                userTimeZone = userTimeZone,
                dateActivateV = dateActivateV,
                dateActivateM = dateActivateM,
                dateActivateN = dateActivateN,
                channels = channels!!,
                categories = categories!!,
                keyServer = keyServer!!
            )
        } else {
            // Parameter types mirror the ten properties, followed by the int mask and the marker
            // type that the default-argument constructor takes.
            val localConstructor = this.constructorRef
                ?: PlaylistData::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The trailing null fills the marker slot.
            localConstructor.newInstance(
                valid ?: throw Util.missingProperty("valid", "valid", reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                cacheKey,
                userTimeZone,
                dateActivateV,
                dateActivateM,
                dateActivateN,
                channels,
                categories,
                keyServer,
                mask,
                null
            )
        }
    }

    /**
     * Writes all ten keys in a fixed order; a null value throws, so callers wanting null support
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PlaylistData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("valid")
        longAdapter.toJson(writer, value.valid)
        writer.name("total")
        longAdapter.toJson(writer, value.total)
        writer.name("cacheKey")
        nullableStringAdapter.toJson(writer, value.cacheKey)
        writer.name("utimezone")
        nullableIntAdapter.toJson(writer, value.userTimeZone)
        writer.name("date_activate_v")
        longAdapter.toJson(writer, value.dateActivateV)
        writer.name("date_activate_m")
        longAdapter.toJson(writer, value.dateActivateM)
        writer.name("date_activate_n")
        longAdapter.toJson(writer, value.dateActivateN)
        writer.name("channels")
        listOfChannelDataAdapter.toJson(writer, value.channels)
        writer.name("categories")
        listOfCategoriesDataAdapter.toJson(writer, value.categories)
        writer.name("keyserver")
        stringAdapter.toJson(writer, value.keyServer)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlaylistData)"
    }
}
