package tv.alnera.lime_vast.data.jsonWrapper.creative

/** A Creative key read by CreativeDeserializer: one creative, or the list it came as. */
class CreativeWrapper {
    var creative: MappedCreative? = null
    var creativeList: List<MappedCreative>? = null
}
