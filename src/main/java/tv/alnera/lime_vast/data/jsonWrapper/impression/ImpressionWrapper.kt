package tv.alnera.lime_vast.data.jsonWrapper.impression

/** An Impression key read by ImpressionDeserializer: a URL, an element with attributes, or a list of them. */
class ImpressionWrapper {
    var impressionString: String? = null
    var impressionObject: MappedImpression? = null
    var impressionList: List<MappedImpression>? = null
}
