/*
 * Reads and writes AdsMidrollPatternData as JSON, where any of the seven keys may be absent and
 * the property then takes its data class default. fromJson records which keys it saw by clearing
 * bits in a mask. If all seven keys arrived, it calls the normal constructor. Otherwise it calls,
 * through reflection, the Kotlin synthetic constructor that takes the mask and fills in defaults
 * for the bits still set, looking that constructor up once and caching it. toJson always writes
 * all seven keys.
 */
package alnera.ru.domain.models.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON schema recap: {ads_lg_type, type_finish, mid_to_end_scte, beat_before_start, confirm_go_to_site, return_to_channel_if_no_ads, type_start}
 */
class AdsMidrollPatternDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdsMidrollPatternData>() {

    private val options = JsonReader.Options.of(
        "ads_lg_type", "type_finish", "mid_to_end_scte", "beat_before_start", "confirm_go_to_site",
        "return_to_channel_if_no_ads", "type_start"
    )
    /**
     * Each value type has one adapter, reused for every property of that type: intAdapter for
     * ads_lg_type, longAdapter for type_finish and type_start, and booleanAdapter for the four
     * flags.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lgType")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "typeFinish")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "midToEndScte")

    /**
     * Set lazily on the first partial object; two racing threads may both look it up, but each
     * stores an equivalent constructor, and Volatile makes the stored reference visible to other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<AdsMidrollPatternData>? = null

    override fun fromJson(reader: JsonReader): AdsMidrollPatternData {
        // These starting values are placeholders only, because for an absent key the synthetic
        // constructor replaces the passed value with the declared default, so midToEndScte becomes
        // true, not false.
        var adsLgType: Int? = 0
        var typeFinish: Long? = 0L
        var midToEndScte: Boolean? = false
        var beatBeforeStart: Boolean? = false
        var confirmGoToSite: Boolean? = false
        var returnToChannelIfNoAds: Boolean? = false
        var typeStart: Long? = 0L
        // Each bit still set marks a property absent from the JSON, to be defaulted
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    adsLgType = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lgType", "ads_lg_type", reader)
                    // Bit 0x01 stands for the first constructor parameter, and each later key
                    // clears the next bit up, to 0x40 for the seventh, matching the parameter
                    // order Kotlin uses for the default mask.
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    typeFinish = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeFinish", "type_finish", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    midToEndScte = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("midToEndScte", "mid_to_end_scte", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    beatBeforeStart = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("beatBeforeStart", "beat_before_start", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    confirmGoToSite = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmGoToSite", "confirm_go_to_site", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    returnToChannelIfNoAds = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("returnToChannelIfNoAds", "return_to_channel_if_no_ads", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    typeStart = this.longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("typeStart", "type_start", reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are skipped whole, name and value, so extra fields in the
                    // config do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1, clearing all seven low bits (0x7F) leaves -128, so this holds only
        // when every key was present and no default is needed.
        if (mask == -128) {
            return AdsMidrollPatternData(
                lgType = adsLgType!!,
                typeFinish = typeFinish!!,
                midToEndScte = midToEndScte!!,
                beatBeforeStart = beatBeforeStart!!,
                confirmGoToSite = confirmGoToSite!!,
                returnToChannelIfNoAds = returnToChannelIfNoAds!!,
                typeStart = typeStart!!,
            )
        } else {
            // The signature lists the seven property types in order, then the Int mask and the
            // DefaultConstructorMarker; any change to the data class parameters must be mirrored
            // here, or the lookup throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?: AdsMidrollPatternData::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            // Example: JSON with only ads_lg_type and type_start clears 0x01 and 0x40, leaving a
            // mask of -66, so typeFinish becomes 0, midToEndScte true, beatBeforeStart false,
            // confirmGoToSite false and returnToChannelIfNoAds true, while the trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(
                adsLgType, typeFinish, midToEndScte, beatBeforeStart, confirmGoToSite,
                returnToChannelIfNoAds, typeStart, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AdsMidrollPatternData?) {
        if (value == null)
            // Null is refused rather than written, and the nullSafe() wrapper is the way to allow
            // it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Default values are written out too, so reading this output takes the all-present path
        // through the plain constructor.
        writer.beginObject()
        writer.name("ads_lg_type")
        this.intAdapter.toJson(writer, value.lgType)

        writer.name("type_finish")
        this.longAdapter.toJson(writer, value.typeFinish)

        writer.name("mid_to_end_scte")
        this.booleanAdapter.toJson(writer, value.midToEndScte)

        writer.name("beat_before_start")
        this.booleanAdapter.toJson(writer, value.beatBeforeStart)

        writer.name("confirm_go_to_site")
        this.booleanAdapter.toJson(writer, value.confirmGoToSite)

        writer.name("return_to_channel_if_no_ads")
        this.booleanAdapter.toJson(writer, value.returnToChannelIfNoAds)

        writer.name("type_start")
        this.longAdapter.toJson(writer, value.typeStart)
        writer.endObject()
    }

    /**
     * The capacity of 43 equals the length of "GeneratedJsonAdapter(AdsMidrollPatternData)".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AdsMidrollPatternData").append(')')
    }
}
