package tv.alnera.vitrinaevents.rumAnalytics.data

/**
 * How the content is watched, as the RUM "mode" parameter.
 */
enum class ParamModeEnum(val value: String) {
    MODE_LIVE("live"),
    MODE_DVR("dvr"),
    MODE_VOD("vod")
}
