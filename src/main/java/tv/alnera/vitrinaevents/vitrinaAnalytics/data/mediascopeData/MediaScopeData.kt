package tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData

import android.os.Build
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData

/**
 * The parameters of a Mediascope counter URL (see MediaScopeEvent), for the channel being watched.
 */
data class MediaScopeData(
    var channelData: ChannelData,
    var cid: String = "",
    var typ: Int = 2,
    var tms: String = "",
    var uidc: Int = 1,
    var uidt: Int = 1,
    var uid: String = "",
    var appn: String = "",
    var appv: String = "",
    var os: Int = 1,
    var idc: Int = 1,
    var idlc: String = "",
    var urlc: String = "",
    var ver: Int = 1,
    var type: Int = 1,
    var view: Int = 0,
    var fts: Long = 0L,
    var dvid: String = "",
    var dvt: String = "",
    var dvi: Int = 3,
    var dvn: String = Build.MANUFACTURER.orEmpty(),
    var dvm: String = Build.MODEL.orEmpty(),
    var hid: String = "",
    var media: String = ""
)
