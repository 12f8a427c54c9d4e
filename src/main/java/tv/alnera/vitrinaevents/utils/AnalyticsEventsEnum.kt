package tv.alnera.vitrinaevents.utils

/**
 * Player and ad events that TechAnalytics hands on to the counters.
 */
enum class AnalyticsEventsEnum {
    CONTENT_END,
    PAUSE_START,
    PAUSE_END,
    TVIS_CREATIVE_START,
    TVIS_CREATIVE_END,
    TVIS_CREATIVE_EXPANDED,
    TVIS_ERROR,
    TVIS_REQUEST_NO_WRAPPER
}
