package tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData

/**
 * Vitrina events that are copied to the RUM events URL; value is the URL's "event" parameter.
 */
enum class VitrinaDuplicateEventsEnum(val value: String) {
    FIRST_PLAY_OR_AD("first_play_or_ad"),
    ERROR("error"),
    CONTENT_END("content_end")
}
