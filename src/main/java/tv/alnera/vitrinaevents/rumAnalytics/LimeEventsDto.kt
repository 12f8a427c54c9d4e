package tv.alnera.vitrinaevents.rumAnalytics

/**
 * The RUM config: the URL templates of each event, by event key.
 */
data class LimeEventsDto(val data: LimeEventsDataDto = LimeEventsDataDto())

data class LimeEventsDataDto(val events: Map<String, List<String>> = emptyMap())
