package tv.alnera.lime_vast.data.jsonWrapper.impression

import com.google.gson.annotations.SerializedName

/** An Impression with attributes: its URL is the content. */
class MappedImpression(
    @SerializedName("id") val id: String?,
    @SerializedName("content") val content: String?
)
