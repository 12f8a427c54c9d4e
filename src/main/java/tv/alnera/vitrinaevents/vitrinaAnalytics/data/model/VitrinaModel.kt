/*
 * Holds one configuration snapshot: a heartbeat period, an optional frequency for resending failed
 * ad tracking, and a list of strings for each named event.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.model

/**
 * The class only carries values. adTrackingFailedSendingFrequency is its only nullable field, so
 * callers must handle its absence. Each list is non-null but may be empty.
 */
class VitrinaModel(
    val heartbeatPeriod: Long,
    val adTrackingFailedSendingFrequency: Long?,
    val adCreativeClick: List<String>,
    val adCreativeEnd: List<String>,
    val adCreativeSkip: List<String>,
    val adCreativeStart: List<String>,
    val adError: List<String>,
    val adRequestNoWrapper: List<String>,
    val adSlotEnd: List<String>,
    val contentEnd: List<String>,
    val error: List<String>,
    val firstPlayOrAd: List<String>,
    val heartbeat: List<String>,
    val heartbeatTns: List<String>,
    val pauseStart: List<String>,
    val pauseEnd: List<String>,
    val tvisCreativeEnd: List<String>,
    val tvisCreativeStart: List<String>,
    val tvisCreativeExpanded: List<String>,
    val tvisError: List<String>,
    val tvisRequestNoWrapper: List<String>,
    val adCreativeLoaded: List<String>,
    val adCreativeVastLoaded: List<String>,
    val socdemError: List<String>,
    val socdemLoad: List<String>,
    val socdemRequest: List<String>,
    val adTrackingFailed: List<String>,
) {
}
