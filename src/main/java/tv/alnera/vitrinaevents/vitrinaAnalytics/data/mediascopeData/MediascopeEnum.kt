package tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData

/**
 * Mediascope events of an ad creative.
 */
enum class MediascopeEnum {
    AD_CREATIVE_START,
    AD_CREATIVE_HEARTBEAT,
    AD_CREATIVE_PAUSE,
    AD_CREATIVE_STOP
}
