package tv.alnera.lime_vast.data.jsonWrapper.adParameters

/** An AdParameters key read by AdParametersDeserializer: plain text, or an element with attributes. */
class AdParametersWrapper {
    var adParametersRow: String? = null
    var adParameters: AdParameters? = null
}
