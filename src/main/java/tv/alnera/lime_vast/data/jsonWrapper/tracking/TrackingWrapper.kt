package tv.alnera.lime_vast.data.jsonWrapper.tracking

/** A Tracking key read by TrackingDeserializer: one Tracking as a raw map, or the list of them. */
class TrackingWrapper {
    var trackingMap: Map<*, *>? = null
    var trackingList: List<MappedTracking>? = null
}
