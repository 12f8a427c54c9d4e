/*
 * Runs a playback session that sends a periodic heartbeat while content plays, the app is online
 * and events are not denied. startSendEvents and setPlayer decide when a session begins through
 * eventFirstPlay, and eventContentEnd, setOnline and dispose end it. isFirstPlayEventSend marks an
 * active session so that the first-play step is not repeated. Each heartbeat stamps tnsData with a
 * stream time and an event time and hands it to the reporter for sending. Heartbeat restarts are
 * launched on the main dispatcher.
 */
package tv.alnera.vitrinaevents.legacyAnalytics

import android.os.CountDownTimer
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.hls.HlsManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.alnera.vitrinaevents.utils.LogD
import valvovia.od0.HeartbeatRestarter
import tv.alnera.vitrinaevents.utils.getEventTimeStamp
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.TechDataVitrinaTv
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsData

class LegacyMediascope {

    /**
     * The starting value of "-1" means the first channel passed to startSendEvents always counts
     * as a channel change.
     */
    private var channelId = "-1"

    private val legacyMediascopeReporter = LegacyMediascopeReporter()

    private val tnsData = TnsData()
    var heartbeatTimer: CountDownTimer? = null
    private var heartbeatStartJob: Job? = null

    private var isFirstPlayEventSend = false
    /**
     * Starts as true, so nothing is sent until startSendEvents clears it.
     */
    private var isDenied = true
    private var isOnline = true
    private var player: ExoPlayer? = null
    private var userTimeErrorSec = 0L

    private fun eventFirstPlay() {
        LogD.d(LEGACY_MEDIASCOPE_TAG, "eventFirstPlay")
        isFirstPlayEventSend = true
        // Stopping first cancels any pending restart job and timer before a new one starts.
        stopHeartbeatTimer()
        startHeartbeatTimer()
    }

    fun eventHeartbeat() {
        tnsData.tnsFTS = getStreamTimeStamp()
        tnsData.tnsVTS = getEventTimeStamp()

        LogD.d(LEGACY_MEDIASCOPE_TAG, "eventHeartbeat")

        legacyMediascopeReporter.sendHeartbeat(tnsData)
    }

    /**
     * Offline, this is the player position in seconds. Online, it adds the HLS playlist start to
     * the position: a startTimeUs of 5_000_000 with a position of 12_500 ms gives 5 + 12 = 17. If
     * the manifest is null or is not HLS, the cast throws and the wall clock minus
     * userTimeErrorSec is used instead, so 1000 s with an error of 3 gives 997.
     */
    private fun getStreamTimeStamp(): Long {
        return if (!isOnline) {
            // Offline, the player position in seconds, or 0 without a player.
            (player?.currentPosition ?: 0) / 1000
        } else {
            try {
                val startTimeUs = (player?.currentManifest as HlsManifest).mediaPlaylist.startTimeUs
                startTimeUs / 1000000 + player!!.currentPosition / 1000
            } catch (e: Exception) {
                System.currentTimeMillis() / 1000 - userTimeErrorSec
            }
        }
    }

    fun startHeartbeatTimer() {
        LogD.d(LEGACY_MEDIASCOPE_TAG, "startHeartBit")
        // Each call replaces the stored job reference, and stopHeartbeatTimer can cancel only the
        // job held there.
        heartbeatStartJob = CoroutineScope(Dispatchers.Main).launch {
            HeartbeatRestarter(this@LegacyMediascope).run()
        }
    }

    private fun stopHeartbeatTimer() {
        LogD.d(LEGACY_MEDIASCOPE_TAG, "stopHeartBit")
        heartbeatStartJob?.cancel()
        heartbeatTimer?.cancel()
    }

    fun deny() {
        // This only sets the flag and does not stop a running heartbeat. The next setOnline or
        // setPlayer call ends the session.
        isDenied = true
    }

    fun dispose() {
        eventContentEnd()
    }

    fun eventContentEnd() {
        LogD.d(LEGACY_MEDIASCOPE_TAG, "eventContentEnd")
        isFirstPlayEventSend = false
        stopHeartbeatTimer()
    }

    fun setOnline(isOnline: Boolean) {
        LogD.d(LEGACY_MEDIASCOPE_TAG, "setOnline $isOnline")
        this.isOnline = isOnline
        if (isDenied || !isOnline) {
            eventContentEnd()
        } else {
            startHeartbeatTimer()
        }
    }

    fun setPlayer(player: ExoPlayer?) {
        LogD.d(LEGACY_MEDIASCOPE_TAG, "setPlayer $player")
        this.player = player

        // Any failed condition ends the session. That includes a session that has already started,
        // so calling this again with the same playing player resets isFirstPlayEventSend.
        if (null != player && player.playWhenReady && !isFirstPlayEventSend && !isDenied && isOnline) {
            eventFirstPlay()
        } else {
            eventContentEnd()
        }
    }

    fun setTechData(techDataVitrinaTv: TechDataVitrinaTv) {
        tnsData.tnsAPP = techDataVitrinaTv.packageName ?: ""
        tnsData.tnsADVID = techDataVitrinaTv.advertisingID ?: ""
        tnsData.tnsDVID = techDataVitrinaTv.userId ?: ""
    }

    fun setUserTimeErrorSec(userTimeErrorSec: Long) {
        this.userTimeErrorSec = userTimeErrorSec
    }

    fun startSendEvents(channelData: ChannelData, player: ExoPlayer?) {
        if (!isOnline) {
            LogD.d(LEGACY_MEDIASCOPE_TAG, "startSendEvents denied when isOnline == false")
            eventContentEnd()
            return
        }

        LogD.d(LEGACY_MEDIASCOPE_TAG, "startSendEvents player = ${player?.hashCode() ?: 0}")
        // The flag is cleared before setPlayer so that setPlayer can start the session.
        isDenied = false
        setPlayer(player)
        // On a channel switch, a running session is ended before the new id is stored, so the next
        // step begins a fresh session.
        if (channelData.channelId != channelId) {
            if (isFirstPlayEventSend) {
                eventContentEnd()
            }
            channelId = channelData.channelId
        }
        // Unlike setPlayer, this step does not check playWhenReady.
        if (player != null && !isFirstPlayEventSend) {
            eventFirstPlay()
        }
    }

    companion object {
        private const val LEGACY_MEDIASCOPE_TAG = "vitrinaEventsLMA"
        /**
         * Serves as both the duration and the tick interval of HeartbeatCountDownTimer, so
         * onFinish fires 30 s after each start.
         */
        internal const val HEARTBEAT_PERIOD_MSEC = 30 * 1000L
    }
}
