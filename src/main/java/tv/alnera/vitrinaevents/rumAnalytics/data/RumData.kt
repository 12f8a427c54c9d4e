package tv.alnera.vitrinaevents.rumAnalytics.data

import android.os.Build
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData

/**
 * The values of a RUM event's URL parameters, for the channel being watched.
 */
data class RumData(
    var channelData: ChannelData = ChannelData(),
    var epgId: String = "",
    var mode: ParamModeEnum = ParamModeEnum.MODE_LIVE,
    var sid: String = "",
    var uid: String = "",
    var eventTs: Long = 0L,
    var drm: Int = 0,
    var drmSystemName: String = "",
    var location: String = "",
    var domain: String = "",
    var bitrate: Int = 0,
    var userOs: String = "Android",
    var deviceVendor: String = Build.MANUFACTURER.orEmpty(),
    var deviceType: String = "",
    var deviceModel: String = Build.MODEL.orEmpty(),
    var userOsVerMajor: String = Build.VERSION.RELEASE.orEmpty().substringBefore('.'),
    var userOsVerMinor: String = Build.VERSION.RELEASE.orEmpty().substringAfter('.', "0"),
    var userBrowserVer: String = "",
    var userBrowserVerMajor: String = "",
    var userBrowserVerMinor: String = "",
    var streamTs: Long = 0L,
    var clientTimeZoneOffset: Int = 0,
    var applicationId: String = "",
    var userBrowser: String = "",
    var userRegionISO3166_2: String = "",
    var contentSec: Long = 0L,
    var bufferingSec: Long = 0L,
    var bufferingCount: Int = 0,
    var isSubtitlesMode: Int = 0,
    var isFullscreenMode: Int = 0,
    var isMuted: Int = 0,
    var product: String = "",
    var isWebPlayer: Int = 0,
    var playerId: String = "",
    var vitrinaId: String = "",
    var player: String = "",
    var db: String = "",
    var initBeforeStreamOrAdRequestMsec: Long = 0L,
    var streamOrAdInitialBufferingMsec: Long = 0L,
    var tsHost: String = "",
    var pauseSec: Int = 0,
    var errorTitle: String = "",
    var errorAdv: String = ""
)
