package tv.alnera.limemetrica.common

import tv.alnera.limemetrica.base.ForeignStream
import tv.alnera.limemetrica.base.PlayerType

/**
 * Returns a single entry keyed by index as text. Its value holds "summary" with every field, plus
 * a per-channel list keyed "channelPrefix:channelId"; a null prefix produces "null:<id>".
 */
fun getMinutesMap(
    isOnline: Boolean,
    stream: ForeignStream?,
    isSound: Boolean,
    playerType: PlayerType,
    isChromecast: Boolean,
    isPip: Boolean,
    isMiniPlayer: Boolean,
    timeZoneUser: String,
    channelTimeZone: String,
    channelId: String,
    quality: String,
    isPortrait: Boolean,
    isDemo: Boolean,
    isSubscribed: Boolean,
    isArchiveMetrics: Boolean?,
    channelPrefix: String?,
    index: Int,
    platform: String
): HashMap<String, Any> {
    val minutesMap = hashMapOf<String, Any>()

    // Branch order matters: offline always reports archive even with a foreign stream, and webview
    // applies only with no foreign stream and no sound.
    val stream = linkedMapOf("stream" to when {
        !isOnline -> "archive our cdn"
        stream != null -> stream.value
        isSound.not() && playerType == PlayerType.WebView -> "webview"
        else -> "our cdn"
    })

    // Chromecast outranks sound, pip and mini player when several flags are set.
    val displaying = linkedMapOf("displaying" to when {
        isChromecast -> "chromecast"
        isSound -> "sound"
        isPip -> "pip"
        isMiniPlayer -> "mini player"
        else -> "video"
    })

    val userTimezone = linkedMapOf("user's timezone" to timeZoneUser)
    val streamTimezone = linkedMapOf("stream timezone" to channelTimeZone)
    val platformData = linkedMapOf("platform" to platform)
    val channelIdData = linkedMapOf("channel id" to channelId)
    // In sound mode the quality argument is ignored and "sound" is reported.
    val quality = linkedMapOf("quality" to if (isSound) "sound" else quality)
    val orientation = linkedMapOf("orientation" to MetricaEnums.Orientation.getByBoolean(isPortrait).value)
    val mode = linkedMapOf("mode" to MetricaEnums.OnlineMode.getByBoolean(isOnline, isDemo).value)
    val playerType = linkedMapOf("player type" to playerType.value)
    val subscribed = linkedMapOf("subscription" to if (isSubscribed) "yes" else "no")
    val general = mutableListOf<Map<String, String>>(streamTimezone, userTimezone, stream, displaying, platformData, channelIdData,
        quality, playerType, orientation, mode, subscribed)

    // A null flag leaves the Mediascope entry out entirely rather than reporting "no".
    if (isArchiveMetrics != null) {
        general.add(linkedMapOf("Mediascope" to if (isArchiveMetrics) "yes" else "no"))
    }
    // The channel list reuses the same maps but omits platform, channel id, orientation and
    // subscription.
    val map = linkedMapOf("summary" to general, "$channelPrefix:$channelId" to listOf(streamTimezone, userTimezone, stream, displaying, playerType, quality, mode,))

    minutesMap.put(index.toString(), map)

    return minutesMap
}
