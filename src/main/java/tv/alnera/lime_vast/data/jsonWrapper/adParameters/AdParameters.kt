package tv.alnera.lime_vast.data.jsonWrapper.adParameters

import com.google.gson.annotations.SerializedName

/** AdParameters given with attributes: the parameters text is their content. */
class AdParameters(
    @SerializedName("content") val adParameters: String? = null
)
