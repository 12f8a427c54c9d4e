package tv.alnera.vitrinaevents.rumAnalytics.data

/**
 * RUM events; value is the key of the event's URL templates in the RUM config.
 */
enum class RumEventsEnum(val value: String) {
    FIRST_PLAY("first_play"),
    CONTENT_END("content_end")
}
