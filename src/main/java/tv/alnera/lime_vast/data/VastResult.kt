/*
 * Models a VAST document for Gson, where an ad's content is its InLine part or else its Wrapper
 * part. Accessors walk down from the document to the first creative, its impressions and its
 * tracking URLs, using safe calls at each step. Custom deserializers turn creatives, extensions
 * and impressions into wrapper types that hold either one item or a list. The helpers here prefer
 * the single item, then take the first or the matching list entries.
 */
package tv.alnera.lime_vast.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import tv.alnera.lime_vast.data.jsonWrapper.creative.CreativeWrapper
import tv.alnera.lime_vast.data.jsonWrapper.creative.MappedCreative
import tv.alnera.lime_vast.data.jsonWrapper.extension.ExtensionWrapper
import tv.alnera.lime_vast.data.jsonWrapper.impression.ImpressionWrapper
import tv.alnera.lime_vast.data.jsonWrapper.impression.MappedImpression
import tv.alnera.lime_vast.utils.CreativeDeserializer
import tv.alnera.lime_vast.utils.CreativeType
import tv.alnera.lime_vast.utils.ExtensionDeserializer
import tv.alnera.lime_vast.utils.ImpressionDeserializer

/**
 * A VAST document as Gson maps it from the JSON that XML.toJSONObject makes of it. Gson may leave the
 * non-null typed fields null when the document lacks them; LimeVast checks them.
 */
class VastResult(
    @SerializedName("VAST") val vast: Vast
) {
    /** The wrapper that led to this inline ad, set by LimeVast. */
    var wrapper: Wrapper? = null

    val noBanner: Any?
        get() = vast.noBanner

    val ad: Ad
        get() = vast.ad

    /**
     * The single creative wins; of a list, only the first entry is used.
     */
    val creative: MappedCreative?
        get() = vast.ad?.content?.creatives?.creative?.let { it.creative ?: it.creativeList?.firstOrNull() }

    val impressions: List<String>?
        get() = vast.ad?.content?.impression?.urls()

    /**
     * A missing creative counts as LINEAR too.
     */
    val creativeType: CreativeType
        get() = if (creative?.nonLinearAds != null) CreativeType.NONLINEAR else CreativeType.LINEAR

    override fun toString(): String = "VastResult(ad=${vast.ad?.id}, type=$creativeType, wrapper=${wrapper != null})"
}

class Vast(
    @SerializedName("Ad") val ad: Ad,
    @SerializedName("Error") val error: String?,
    @SerializedName("NoBanner") val noBanner: Any?
)

class Ad(
    @SerializedName("id") val id: String?,
    @SerializedName("InLine") val inLine: AdContent?,
    @SerializedName("Wrapper") val wrapper: Wrapper?
) {
    /**
     * InLine wins when both are present.
     */
    val content: AdContent?
        get() = inLine ?: wrapper

    val extensions: LinkedHashMap<String, Any>?
        get() = content?.extensions?.extension?.extensionMap

    /** The URLs tracking event of the creative of that type. */
    fun getTrackingEventUrls(event: String, creativeType: CreativeType): List<String>? {
        val wrapper = content?.creatives?.creative ?: return null
        val creative = wrapper.creative ?: wrapper.creativeList?.firstOrNull() ?: return null
        // LINEAR reads the linear ads' events; any other type reads the non-linear ones.
        val events = if (creativeType == CreativeType.LINEAR) creative.linearAds?.trackingEvents else creative.nonLinearAds?.trackingEvents
        val tracking = events?.tracking ?: return null
        // A list returns every matching URL, possibly none.
        tracking.trackingList?.let { list -> return list.filter { it.event == event }.map { it.content } }
        // A single entry arrives as a map. A mismatched event gives null; a match gives its
        // content if that is a String, else an empty list.
        return tracking.trackingMap?.takeIf { it["event"] == event }?.let { listOfNotNull(it["content"] as? String) }
    }
}

open class AdContent(
    @SerializedName("Impression") @JsonAdapter(ImpressionDeserializer::class) val impression: ImpressionWrapper?,
    @SerializedName("Creatives") val creatives: Creatives?,
    @SerializedName("Extensions") val extensions: Extensions?
)

class Wrapper(
    @SerializedName("VASTAdTagURI") val vastAdTagURI: String?,
    impression: ImpressionWrapper?,
    creatives: Creatives?,
    extensions: Extensions?
) : AdContent(impression, creatives, extensions)

class Creatives(
    @SerializedName("Creative") @JsonAdapter(CreativeDeserializer::class) val creative: CreativeWrapper?
)

class Extensions(
    @SerializedName("Extension") @JsonAdapter(ExtensionDeserializer::class) val extension: ExtensionWrapper?
)

/**
 * Takes the first form that yields a value: the plain string, the object's content, or else each
 * list item that is a string, a map's String content or a MappedImpression's content. For ["a",
 * {"content":"b"}, 3] this gives ["a", "b"]; with no list, the result is empty.
 */
private fun ImpressionWrapper.urls(): List<String> =
    impressionString?.let { listOf(it) }
        ?: impressionObject?.content?.let { listOf(it) }
        ?: impressionList.orEmpty().mapNotNull { item ->
            when (val value = item as Any?) {
                is String -> value
                is Map<*, *> -> value["content"] as? String
                is MappedImpression -> value.content
                else -> null
            }
        }
