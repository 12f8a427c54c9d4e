/*
 * Gson model of one VAST Creative read from JSON. A creative carries a Linear part, a NonLinearAds
 * part, or both, and MappedCreative picks its click and duration fields from one of them by
 * CreativeType. AdParameters and Tracking can arrive in more than one shape, so they go through
 * their own adapters into wrapper objects, and NonLinear turns the AdParameters wrapper back into
 * one value.
 */
package tv.alnera.lime_vast.data.jsonWrapper.creative

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import tv.alnera.lime_vast.data.jsonWrapper.adParameters.AdParameters
import tv.alnera.lime_vast.data.jsonWrapper.adParameters.AdParametersWrapper
import tv.alnera.lime_vast.data.jsonWrapper.tracking.TrackingWrapper
import tv.alnera.lime_vast.utils.AdParametersDeserializer
import tv.alnera.lime_vast.utils.CreativeType
import tv.alnera.lime_vast.utils.TrackingDeserializer

/** One Creative of a VAST ad: a linear video or non-linear (overlay) ads. */
class MappedCreative(
    @SerializedName("Linear") val linearAds: Linear?,
    @SerializedName("NonLinearAds") val nonLinearAds: NonLinearAds?
) {
    /**
     * This one is not chosen by CreativeType: the linear ClickTracking wins whenever it is
     * non-null, and the non-linear one is used only when the linear chain gives null.
     */
    val clickThruTracking: String?
        get() = linearAds?.videoClicks?.clickTracking ?: nonLinearAds?.nonLinear?.clickTracking

    /** The page the creative of that type opens on a click. */
    fun getClickThru(creativeType: CreativeType): String? =
        if (creativeType == CreativeType.LINEAR) linearAds?.videoClicks?.clickThrough else nonLinearAds?.nonLinear?.clickThrough

    /** "HH:MM:SS" of the creative of that type: the linear Duration or the non-linear minSuggestedDuration. */
    fun getDuration(creativeType: CreativeType): String? =
        if (creativeType == CreativeType.LINEAR) linearAds?.duration else nonLinearAds?.nonLinear?.minSuggestedDuration
}

/**
 * MediaFiles is left untyped, so Gson fills it with whatever maps, lists or primitives the JSON
 * holds.
 */
class Linear(
    @SerializedName("Duration") val duration: String?,
    @SerializedName("TrackingEvents") val trackingEvents: TrackingEvents?,
    @SerializedName("VideoClicks") val videoClicks: VideoClicks?,
    @SerializedName("MediaFiles") val mediaFiles: Any?
)

class NonLinearAds(
    @SerializedName("NonLinear") val nonLinear: NonLinear?,
    @SerializedName("TrackingEvents") val trackingEvents: TrackingEvents?
)

class NonLinear(
    @SerializedName("minSuggestedDuration") val minSuggestedDuration: String?,
    @SerializedName("AdParameters") @JsonAdapter(AdParametersDeserializer::class) val adParametersWrapper: AdParametersWrapper?,
    @SerializedName("NonLinearClickThrough") val clickThrough: String?,
    @SerializedName("NonLinearClickTracking") val clickTracking: String?
) {
    /**
     * Prefers the attribute form; plain text is wrapped as its content, so "x" gives
     * AdParameters("x"); the result is null with no wrapper or with both forms empty.
     */
    val adParameters: AdParameters?
        get() = adParametersWrapper?.let { it.adParameters ?: it.adParametersRow?.let { row -> AdParameters(row) } }
}

class TrackingEvents(
    @SerializedName("Tracking") @JsonAdapter(TrackingDeserializer::class) val tracking: TrackingWrapper?
)

class VideoClicks(
    @SerializedName("ClickThrough") val clickThrough: String?,
    @SerializedName("ClickTracking") val clickTracking: String?
)
