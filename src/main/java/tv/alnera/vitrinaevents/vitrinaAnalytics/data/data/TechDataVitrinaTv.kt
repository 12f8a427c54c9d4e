package tv.alnera.vitrinaevents.vitrinaAnalytics.data.data

/**
 * The app and device fields the counters are set up with, under the names each counter reads them.
 */
class TechDataVitrinaTv(
    val applicationId: String,
    val appVersion: String,
    val uid: String,
    val deviceType: String,
    val isDebug: Boolean,
    val userToken: String?,
    val deviceId: String,
    val hardId: String?,
    val rfcUserAgent: String,
    val customId: String,
    val userMinutes: Long,
    val isTvApp: Boolean
) {
    var isSubtitlesMode: Boolean = false
    var userRegionISO3166_2: String? = null

    val packageName: String get() = applicationId
    val versionName: String get() = appVersion
    val userAgent: String get() = rfcUserAgent
    val userId: String? get() = userToken
    val advertisingID: String get() = deviceId
    val isTvMode: Boolean get() = isTvApp
    val userTimeErrorSec: Long get() = userMinutes * 60
}
