package nsk.ads.sdk.library.configurator.data

/**
 * An ad error as the monitoring listener gets it: a short title and the advertiser's detail.
 */
data class MonitoringError(
    val errorTitle: String?,
    val errorAdv: String?,
)
