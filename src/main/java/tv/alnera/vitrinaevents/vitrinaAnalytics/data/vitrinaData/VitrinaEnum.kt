package tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData

/**
 * Vitrina events; each one's tracking URLs come from the key of the same name in the config.
 */
enum class VitrinaEnum {
    DEFAULT,
    AD_CREATIVE_CLICK,
    AD_CREATIVE_END,
    AD_CREATIVE_SKIP,
    AD_CREATIVE_START,
    AD_ERROR,
    AD_REQUEST_NO_WRAPPER,
    AD_SLOT_END,
    CONTENT_END,
    ERROR,
    FIRST_PLAY_OR_AD,
    HEARTBEAT,
    PAUSE_START,
    PAUSE_END,
    TVIS_CREATIVE_END,
    TVIS_CREATIVE_START,
    TVIS_CREATIVE_EXPANDED,
    TVIS_ERROR,
    TVIS_REQUEST_NO_WRAPPER,
    AD_CREATIVE_LOADED,
    AD_CREATIVE_VAST_LOADED,
    SOC_DEM_ERROR,
    SOC_DEM_LOAD,
    SOC_DEM_REQUEST,
    AD_TRACKING_FAILED
}
