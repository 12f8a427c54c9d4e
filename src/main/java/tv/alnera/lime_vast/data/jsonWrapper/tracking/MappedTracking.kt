package tv.alnera.lime_vast.data.jsonWrapper.tracking

/** One Tracking of a VAST creative: the event and the URL to call on it. */
data class MappedTracking(val event: String, val content: String)
