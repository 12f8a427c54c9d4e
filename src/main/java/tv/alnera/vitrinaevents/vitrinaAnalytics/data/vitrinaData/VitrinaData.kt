/*
 * Mutable value holder that callers fill field by field; as a data class it can be copied into a
 * snapshot. Device and OS fields default from Build at construction: RELEASE "8.1.0" gives major
 * "8" and minor "1.0", and "12" gives major "12" with minor "0" since there is no dot. Fields left
 * null stay null, while non-null Int and Long fields start at 0.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData

import android.os.Build
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData

/**
 * The values of the {{...}} placeholders of a Vitrina tracking URL (see VitrinaEvent), for the
 * channel being watched. Flags are sent as 1 or 0.
 */
data class VitrinaData(
    var channelData: ChannelData,
    var sid: String? = null,
    var uid: String = "",
    var location: String? = null,
    var domain: String? = null,
    var mode: String? = null,
    var drm: Int = 0,
    var drmSystemName: String? = null,
    var bitrate: Int? = null,
    var eventTs: Long = 0L,
    var clientTimeZoneOffset: Int? = null,
    var deviceType: String? = null,
    var deviceVendor: String? = Build.MANUFACTURER,
    var deviceModel: String? = Build.MODEL,
    var userBrowser: String? = null,
    var userBrowserVer: String? = null,
    var userBrowserVerMajor: String? = null,
    var userBrowserVerMinor: String? = null,
    var userOs: String? = "Android",
    var userOsVerMajor: String? = Build.VERSION.RELEASE?.substringBefore('.'),
    var userOsVerMinor: String? = Build.VERSION.RELEASE?.substringAfter('.', "0"),
    var streamTs: Long = 0L,
    var applicationId: String = "",
    var userRegionISO3166_2: String? = null,
    var contentSec: Long = 0L,
    var errorTitle: String? = null,
    var errorAdv: String? = null,
    var bufferingSec: Long = 0L,
    var bufferingCount: Int = 0,
    var clientAdSec: Long = 0L,
    var adPosition: String? = null,
    var initBeforeStreamOrAdRequestMsec: Long = 0L,
    var streamOrAdInitialBufferingMsec: Long = 0L,
    var subtitlesMode: Int = 0,
    var fullscreenMode: Int = 0,
    var muted: Int = 0,
    var pauseSec: Int = 0,
    var isWebPlayer: Int = 0,
    var product: String? = null,
    var creativeNum: Int? = null,
    var adRequestNum: Int? = null,
    var adCreativeBannerId: String? = null,
    var creativeSrcUrl: String? = null,
    var creativeSrcType: String? = null,
    var vastUrl: String? = null,
    var noBanner: String? = null,
    var socDemUrl: String? = null,
    var socDemResult: String? = null,
    var adTrackingUrl: String? = null,
    var adTrackingFailedHttpStatus: Int? = null,
    var adTrackingFailedErrorCount: Long? = null,
    var erid: String? = null,
    var adPod: Int = 0,
    var adMarkupBeginTsMsec: Long? = null
) {
    // Read-only aliases give the same values under is-prefixed names. They return the stored Int
    // or String, not a Boolean, so the 1 or 0 passes through unchanged.
    val isSubtitlesMode get() = subtitlesMode
    val isFullscreenMode get() = fullscreenMode
    val isMuted get() = muted
    // Unlike the others, this alias is a nullable String, null until noBanner is set.
    val isNoBanner get() = noBanner
    val isAdPod get() = adPod
}
