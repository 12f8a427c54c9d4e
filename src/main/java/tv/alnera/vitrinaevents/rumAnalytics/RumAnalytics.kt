/*
 * Collects RUM parameters in one mutable RumData and sends a copy of it for first play and content
 * end. Order matters: setRumEventsUrl must come before initRum, which hands that URL to the
 * reporter's request and fills the device fields. startSendEvents then binds the channel and
 * player and starts a new session id. The set methods only change the shared data, which the next
 * event carries.
 */
package tv.alnera.vitrinaevents.rumAnalytics

import com.google.android.exoplayer2.ExoPlayer
import java.util.TimeZone
import tv.alnera.vitrinaevents.rumAnalytics.data.ParamModeEnum
import tv.alnera.vitrinaevents.rumAnalytics.data.RumData
import tv.alnera.vitrinaevents.rumAnalytics.data.RumEventsEnum
import tv.alnera.vitrinaevents.utils.createSid
import tv.alnera.vitrinaevents.utils.getEventTimeStamp
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData

/**
 * RUM (real user monitoring) of the player: keeps the state of the watched channel in [RumData]
 * and sends its events through [RumAnalyticsReporter], once the device fields are set by initRum.
 */
class RumAnalytics {
    private val reporter = RumAnalyticsReporter()
    private val data = RumData()
    /**
     * Read only by initRum; setting it afterwards starts no new request.
     */
    private var rumEventsUrl = ""
    private var isInitialized = false
    private var player: ExoPlayer? = null
    private var startBufferingTime = 0L

    fun isInitialized(): Boolean = isInitialized

    fun setRumEventsUrl(url: String) {
        rumEventsUrl = url
    }

    fun initRum(isTv: Boolean, deviceType: String, uid: String, applicationId: String, userToken: String?, product: String) {
        data.deviceType = deviceType
        data.uid = uid
        data.applicationId = applicationId
        data.product = product
        data.player = if (isTv) "androidtv" else "android"
        data.playerId = userToken.orEmpty()
        // The answer is not awaited: the initialized flag is set at once.
        reporter.requestRumEvents(rumEventsUrl) {}
        isInitialized = true
    }

    fun startSendEvents(channelData: ChannelData, player: ExoPlayer?) {
        this.player = player
        data.channelData = channelData
        data.sid = createSid()
    }

    fun eventFirstPlay() = send(RumEventsEnum.FIRST_PLAY)

    fun eventContentEnd() = send(RumEventsEnum.CONTENT_END)

    fun setMode(mode: ParamModeEnum) {
        data.mode = mode
    }

    fun setCurrentEpgId(epgId: Long) {
        data.epgId = epgId.toString()
    }

    fun setMutedMode(isMuted: Boolean) {
        data.isMuted = if (isMuted) 1 else 0
    }

    fun setSubtitleMode(isOn: Boolean) {
        data.isSubtitlesMode = if (isOn) 1 else 0
    }

    fun setFullscreenMode(isFullscreen: Boolean) {
        data.isFullscreenMode = if (isFullscreen) 1 else 0
    }

    fun setStartPlayerBufferingTimeMsec() {
        startBufferingTime = System.currentTimeMillis()
    }

    fun setInitBeforeStreamOrAdRequestMsec(msec: Long) {
        data.initBeforeStreamOrAdRequestMsec = msec
    }

    private fun send(event: RumEventsEnum) {
        if (!isInitialized) return
        // Measured from the last buffering start and never reset, so every later event counts from
        // it: a start at 1000 and an event at 3500 give 2500.
        if (startBufferingTime != 0L) {
            data.streamOrAdInitialBufferingMsec = System.currentTimeMillis() - startBufferingTime
        }
        data.eventTs = getEventTimeStamp()
        // Subtracts the remaining play time in seconds: duration 600000 and position 540000 leave
        // 60000 ms, so the result is eventTs minus 60. A negative gap counts as 0, and no player
        // counts as 0.
        data.streamTs = data.eventTs - (player?.let { it.duration - it.currentPosition }?.coerceAtLeast(0L) ?: 0L) / 1000
        data.clientTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        // A copy goes out so that later setter calls don't change the sent data's fields.
        reporter.replaceParamsAndSendEvent(event, data.copy())
    }
}
