/*
 * Converts between JSON objects and EventsDto, whose twenty-five fields are each a list of strings
 * stored under a snake_case key. Reading matches each key against a fixed option table and parses
 * its value with one shared list adapter. It then clears that key's bit in an int mask. The mask
 * picks the plain constructor when every key was seen, and otherwise a default-argument
 * constructor found by reflection and cached in a volatile field. Writing emits all twenty-five
 * keys in the same order as the option table.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes a Moshi instance only to fetch the list adapter once; moshi is a plain constructor
 * parameter, so the adapter keeps no reference to it afterwards.
 */
class EventsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventsDto>() {

    /**
     * Key order here is the contract with fromJson: selectName returns a key's position in this
     * list, so "ad_creative_click" yields 0 and "ad_tracking_failed" yields 24, and that position
     * is both the when branch taken and the mask bit cleared. Inserting or reordering a name means
     * renumbering the branches and their bit values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ad_creative_click",
        "ad_creative_end",
        "ad_creative_skip",
        "ad_creative_start",
        "ad_error",
        "ad_request_no_wrapper",
        "ad_slot_end",
        "content_end",
        "error",
        "first_play_or_ad",
        "heartbeat",
        "heartbeat_tns",
        "pause_start",
        "pause_end",
        "tvis_creative_end",
        "tvis_creative_start",
        "tvis_creative_expanded",
        "tvis_error",
        "tvis_request_no_wrapper",
        "ad_creative_loaded",
        "ad_creative_vast_loaded",
        "socdem_error",
        "socdem_load",
        "socdem_request",
        "ad_tracking_failed",
    )
    /**
     * One adapter, fetched once at construction, serves every field because all share the type
     * List<String> and carry no qualifier annotations (the empty set).
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "adCreativeClick"
    )

    /**
     * Caches the reflectively found default-argument constructor; volatile so a value stored by
     * one thread is visible to others. Two threads arriving at once may both look it up, and each
     * stores an equal result.
     */
    @Volatile
    private var constructorRef: Constructor<EventsDto>? = null

    /**
     * Capacity 31 is the exact length of the built text, "GeneratedJsonAdapter(EventsDto)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("EventsDto").append(')')
    }

    /**
     * Reads one JSON object with keys in any order; it throws when a known key holds JSON null,
     * and errors from the list adapter pass straight through.
     */
    override fun fromJson(reader: JsonReader): EventsDto {
        // Starts with every bit set; reading a field clears bit n, where n is the key's option
        // index. A bit still set among the low 25 therefore means that key never appeared.
        var mask0 = -1
        // Each local stays null only if its key never appears, since a key present with a null
        // value throws below.
        var adCreativeClick: List<String>? = null
        var adCreativeEnd: List<String>? = null
        var adCreativeSkip: List<String>? = null
        var adCreativeStart: List<String>? = null
        var adError: List<String>? = null
        var adRequestNoWrapper: List<String>? = null
        var adSlotEnd: List<String>? = null
        var contentEnd: List<String>? = null
        var error: List<String>? = null
        var firstPlayOrAd: List<String>? = null
        var heartbeat: List<String>? = null
        var heartbeatTns: List<String>? = null
        var pauseStart: List<String>? = null
        var pauseEnd: List<String>? = null
        var tvisCreativeEnd: List<String>? = null
        var tvisCreativeStart: List<String>? = null
        var tvisCreativeExpanded: List<String>? = null
        var tvisError: List<String>? = null
        var tvisRequestNoWrapper: List<String>? = null
        var adCreativeLoaded: List<String>? = null
        var adCreativeVastLoaded: List<String>? = null
        var socdemError: List<String>? = null
        var socdemLoad: List<String>? = null
        var socdemRequest: List<String>? = null
        var adTrackingFailed: List<String>? = null

        // beginObject throws if the input is not a JSON object; the loop runs until hasNext
        // reports the closing brace, which endObject then consumes.
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their value, so extra data in the
            // payload is ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with a JSON null throws a JsonDataException naming both the Kotlin
                // property and the JSON key, rather than falling back to a default. A duplicate
                // key simply overwrites the earlier list, and its bit is already clear.
                0 -> {
                    adCreativeClick = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adCreativeClick", "ad_creative_click", reader)
                    // Clearing bit 0 marks ad_creative_click as seen; 1.inv() is -2, which leaves
                    // every other bit set.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    adCreativeEnd = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adCreativeEnd", "ad_creative_end", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    adCreativeSkip = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adCreativeSkip", "ad_creative_skip", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    adCreativeStart = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adCreativeStart", "ad_creative_start", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    adError = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adError", "ad_error", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    adRequestNoWrapper = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adRequestNoWrapper", "ad_request_no_wrapper", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    adSlotEnd = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adSlotEnd", "ad_slot_end", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    contentEnd = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentEnd", "content_end", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    error = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("error", "error", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    firstPlayOrAd = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstPlayOrAd", "first_play_or_ad", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    heartbeat = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("heartbeat", "heartbeat", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    heartbeatTns = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("heartbeatTns", "heartbeat_tns", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    pauseStart = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pauseStart", "pause_start", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    pauseEnd = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pauseEnd", "pause_end", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    tvisCreativeEnd = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvisCreativeEnd", "tvis_creative_end", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    tvisCreativeStart = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvisCreativeStart", "tvis_creative_start", reader)
                    // From bit 15 on, the cleared mask is written as a literal: -32769 is
                    // 32768.inv(), that is 1 shl 15 inverted, and each later branch doubles the
                    // bit the same way up to -16777217 for bit 24.
                    mask0 = mask0 and -32769
                }
                16 -> {
                    tvisCreativeExpanded = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvisCreativeExpanded", "tvis_creative_expanded", reader)
                    mask0 = mask0 and -65537
                }
                17 -> {
                    tvisError = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvisError", "tvis_error", reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    tvisRequestNoWrapper = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tvisRequestNoWrapper", "tvis_request_no_wrapper", reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    adCreativeLoaded = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adCreativeLoaded", "ad_creative_loaded", reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    adCreativeVastLoaded = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adCreativeVastLoaded", "ad_creative_vast_loaded", reader)
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    socdemError = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("socdemError", "socdem_error", reader)
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    socdemLoad = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("socdemLoad", "socdem_load", reader)
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    socdemRequest = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("socdemRequest", "socdem_request", reader)
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    adTrackingFailed = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("adTrackingFailed", "ad_tracking_failed", reader)
                    mask0 = mask0 and -16777217
                }
            }
        }
        reader.endObject()
        // -33554432 is -1 with its low 25 bits cleared (-(1 shl 25)), reached only when all 25
        // keys were read; bits 25 to 31 are never touched and stay set. In that case every local
        // holds a non-null list, so each !! below holds and the plain constructor runs without
        // reflection.
        if (mask0 == -33554432) {
            return EventsDto(
                adCreativeClick!!,
                adCreativeEnd!!,
                adCreativeSkip!!,
                adCreativeStart!!,
                adError!!,
                adRequestNoWrapper!!,
                adSlotEnd!!,
                contentEnd!!,
                error!!,
                firstPlayOrAd!!,
                heartbeat!!,
                heartbeatTns!!,
                pauseStart!!,
                pauseEnd!!,
                tvisCreativeEnd!!,
                tvisCreativeStart!!,
                tvisCreativeExpanded!!,
                tvisError!!,
                tvisRequestNoWrapper!!,
                adCreativeLoaded!!,
                adCreativeVastLoaded!!,
                socdemError!!,
                socdemLoad!!,
                socdemRequest!!,
                adTrackingFailed!!,
            )
        } else {
            // Reached when at least one key was missing. The target is Kotlin's synthetic
            // constructor: the 25 lists, then an int bit mask, then a DefaultConstructorMarker. It
            // is looked up on first need and stored in constructorRef for later calls.
            val localConstructor = this.constructorRef
                ?: EventsDto::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // mask0 is passed as the default mask: a set bit tells the constructor to ignore the
            // null in that position and use the parameter's default value instead. For example,
            // JSON holding only "heartbeat" leaves mask0 = -1 and 1024.inv() = -1025, so every
            // parameter except heartbeat (bit 10) takes its default. The trailing null fills the
            // marker slot. Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                adCreativeClick,
                adCreativeEnd,
                adCreativeSkip,
                adCreativeStart,
                adError,
                adRequestNoWrapper,
                adSlotEnd,
                contentEnd,
                error,
                firstPlayOrAd,
                heartbeat,
                heartbeatTns,
                pauseStart,
                pauseEnd,
                tvisCreativeEnd,
                tvisCreativeStart,
                tvisCreativeExpanded,
                tvisError,
                tvisRequestNoWrapper,
                adCreativeLoaded,
                adCreativeVastLoaded,
                socdemError,
                socdemLoad,
                socdemRequest,
                adTrackingFailed,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property unconditionally, so the output carries all 25 keys even when lists are
     * empty. Key names and order mirror the options table, so fromJson reads the result back
     * through the all-present path.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: EventsDto?,
    ) {
        // A null root value is rejected; wrapping this adapter with nullSafe() makes Moshi write
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_creative_click")
        listOfStringAdapter.toJson(writer, value_.adCreativeClick)
        writer.name("ad_creative_end")
        listOfStringAdapter.toJson(writer, value_.adCreativeEnd)
        writer.name("ad_creative_skip")
        listOfStringAdapter.toJson(writer, value_.adCreativeSkip)
        writer.name("ad_creative_start")
        listOfStringAdapter.toJson(writer, value_.adCreativeStart)
        writer.name("ad_error")
        listOfStringAdapter.toJson(writer, value_.adError)
        writer.name("ad_request_no_wrapper")
        listOfStringAdapter.toJson(writer, value_.adRequestNoWrapper)
        writer.name("ad_slot_end")
        listOfStringAdapter.toJson(writer, value_.adSlotEnd)
        writer.name("content_end")
        listOfStringAdapter.toJson(writer, value_.contentEnd)
        writer.name("error")
        listOfStringAdapter.toJson(writer, value_.error)
        writer.name("first_play_or_ad")
        listOfStringAdapter.toJson(writer, value_.firstPlayOrAd)
        writer.name("heartbeat")
        listOfStringAdapter.toJson(writer, value_.heartbeat)
        writer.name("heartbeat_tns")
        listOfStringAdapter.toJson(writer, value_.heartbeatTns)
        writer.name("pause_start")
        listOfStringAdapter.toJson(writer, value_.pauseStart)
        writer.name("pause_end")
        listOfStringAdapter.toJson(writer, value_.pauseEnd)
        writer.name("tvis_creative_end")
        listOfStringAdapter.toJson(writer, value_.tvisCreativeEnd)
        writer.name("tvis_creative_start")
        listOfStringAdapter.toJson(writer, value_.tvisCreativeStart)
        writer.name("tvis_creative_expanded")
        listOfStringAdapter.toJson(writer, value_.tvisCreativeExpanded)
        writer.name("tvis_error")
        listOfStringAdapter.toJson(writer, value_.tvisError)
        writer.name("tvis_request_no_wrapper")
        listOfStringAdapter.toJson(writer, value_.tvisRequestNoWrapper)
        writer.name("ad_creative_loaded")
        listOfStringAdapter.toJson(writer, value_.adCreativeLoaded)
        writer.name("ad_creative_vast_loaded")
        listOfStringAdapter.toJson(writer, value_.adCreativeVastLoaded)
        writer.name("socdem_error")
        listOfStringAdapter.toJson(writer, value_.socdemError)
        writer.name("socdem_load")
        listOfStringAdapter.toJson(writer, value_.socdemLoad)
        writer.name("socdem_request")
        listOfStringAdapter.toJson(writer, value_.socdemRequest)
        writer.name("ad_tracking_failed")
        listOfStringAdapter.toJson(writer, value_.adTrackingFailed)
        writer.endObject()
    }
}
