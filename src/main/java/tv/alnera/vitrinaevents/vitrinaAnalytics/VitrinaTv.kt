/*
 * Tracks one ExoPlayer playback session and turns player callbacks and app calls into analytics
 * events held in three shared payloads: `data`, `msData` and `tnsData`. The `Builder` fills these
 * payloads from the device's tech data, and `build()` marks the tracker initialized.
 * `startSendEvents` then binds a channel and a player. Listener callbacks notice when playback
 * becomes ready and wait `FIX_DELAY` before sending the first-play events. Those sends start
 * heartbeat chains on main-looper handlers, and each heartbeat posts its own next run. Pause,
 * stop, error and `dispose` paths send their closing events and cancel the chains. The temp
 * counters keep stats as deltas between consecutive sends.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.PlaybackStatsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.hls.HlsManifest
import java.util.Random
import java.util.TimeZone
import kotlin.reflect.KFunction
import tv.alnera.vitrinaevents.utils.LogD
import tv.alnera.vitrinaevents.utils.createSid
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.AdTypeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.TechDataVitrinaTv
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediaScopeData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediascopeEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData.TnsEnum
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaData
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.vitrinaData.VitrinaEnum

/**
 * Has no instance state: every field and method lives in the companion object, so all callers
 * share one tracker per process.
 */
class VitrinaTv {

    /**
     * Each setter returns the builder so calls can be chained. `build()` is the step that sets
     * `isInitialized`, which `onStart`, `onStartAudience` and `sendMediascopeAdEvent` require.
     */
    class Builder {

        /**
         * `isInitialized` is set before `onStart` because `onStart` checks it. The audience
         * heartbeat therefore starts here only if `setMediascopeActivate` has already turned that
         * flag on.
         */
        fun build() {
            isInitialized = true
            onStart()
            VitrinaTv()
        }

        /**
         * Copies the tech data into all three payloads. The `isTvMode` flag picks `typ` 3, `dvi` 6
         * and product `app_androidtv`; otherwise it picks 2, 3 and `app_android`. Any exception
         * thrown while reading the fields is logged, clears `isUrlResponse` and disposes the
         * tracker. The builder is still returned, so the chain goes on with whatever fields were
         * set before the failure.
         */
        fun setTechData(techDataVitrinaTv: TechDataVitrinaTv): Builder {
            try {
                userTimeErrorSec = techDataVitrinaTv.userTimeErrorSec
                userAgentVitrina = techDataVitrinaTv.userAgent
                data.applicationId = techDataVitrinaTv.packageName
                // A null region or user id becomes an empty string, not null.
                data.userRegionISO3166_2 = techDataVitrinaTv.userRegionISO3166_2 ?: ""
                data.deviceType = techDataVitrinaTv.deviceType
                data.uid = techDataVitrinaTv.uid
                data.subtitlesMode = if (techDataVitrinaTv.isSubtitlesMode) 1 else 0
                tnsData.tnsAPP = techDataVitrinaTv.packageName
                tnsData.tnsADVID = techDataVitrinaTv.advertisingID
                tnsData.tnsDVID = techDataVitrinaTv.userId ?: ""
                msData.typ = if (techDataVitrinaTv.isTvMode) 3 else 2
                msData.dvi = if (techDataVitrinaTv.isTvMode) 6 else 3
                msData.dvt = techDataVitrinaTv.advertisingID
                msData.hid = techDataVitrinaTv.hardId ?: ""
                // Reads `tnsADVID`, which was assigned just above, so it must stay after that
                // assignment.
                msData.uid = tnsData.tnsADVID
                msData.appn = techDataVitrinaTv.packageName
                msData.appv = techDataVitrinaTv.versionName
                // The `tms` value is picked by exact package name. Any package not listed gets an
                // empty string.
                msData.tms = when (techDataVitrinaTv.packageName) {
                    "alnera.ru.ctv" -> "YOUR_TMS_ID_1"
                    "com.infolink.limeiptv" -> "YOUR_TMS_ID_2"
                    "alnera.ru.lite.tv" -> "YOUR_TMS_ID_3"
                    "alnera.ru.ctvshka" -> "YOUR_TMS_ID_4"
                    "tv.alnera.stb" -> "YOUR_TMS_ID_2"
                    "com.andevapps.ontv" -> "YOUR_TMS_ID_4"
                    "alnera.ru.ctv.tv" -> "YOUR_TMS_ID_1"
                    "alnera.ru.lite" -> "YOUR_TMS_ID_3"
                    "alnera.ru.ctvshka.tv" -> "YOUR_TMS_ID_4"
                    else -> ""
                }
                data.product = if (techDataVitrinaTv.isTvMode) "app_androidtv" else "app_android"
            } catch (e: Exception) {
                // The tag and message assume a null field as the cause, but the catch takes any
                // `Exception`.
                LogD.e("vitrinaEventsV", "Something in TechData is null - " + e.message)
                isUrlResponse = false
                dispose()
                e.printStackTrace()
            }
            return this
        }

        /**
         * The stored agent goes out with every `requestVitrinaEvents` call, together with
         * `userAgentVitrina`.
         */
        fun setXLhdAgent(xLhdAgent: String): Builder {
            xLhdAgentVitrina = xLhdAgent
            return this
        }
    }

    companion object {
        /**
         * The wait between the player reaching ready and the first-play checks. Both delayed
         * checks test the player state again, so a ready state that does not last this long sends
         * nothing.
         */
        private const val FIX_DELAY = 2500L

        /**
         * These three hold the last cumulative `PlaybackStats` totals already reported. Each send
         * then reports only the growth since the previous send, and this baseline is zeroed by
         * `dispose`.
         */
        private var bufferCountTemp = 0
        private var bufferTimeTemp = 0L
        private var contentTimeTemp = 0L
        /**
         * Kept in kbps. The first bandwidth estimate seeds it only while it is still 0, and every
         * completed load with a known format bitrate overwrites it.
         */
        private var currentBitrate = 0
        /**
         * Set when playback is ready and cleared once an error event is sent, so each good start
         * reports at most one player error.
         */
        private var flagIsGoodStart = false
        private var isAdMediascopeStart = false
        private var isChromeCast = false
        /**
         * True from the first-play event until pause, stop, error or dispose. The Mediascope
         * heartbeat and pause handling check this flag before they act.
         */
        private var isFirstPlayEventSendMediascope = false
        private var isFirstPlayEventSendVitrina = false
        private var isInitialized: Boolean = false
        private var isMediascopeActivate = false
        private var isOnlySound = false
        /**
         * While true, `sendHeartBeatVitrina` keeps running even though the first-play flag is
         * false, and `playPauseEvent` treats the next play as a pause end.
         */
        private var isPauseStarted = false
        /**
         * When false, the first-play and heartbeat paths ask `liveData` to request the events
         * configuration again.
         */
        internal var isUrlResponse = false

        /**
         * A property named `isUrlResponse` already gets the JVM setter `setUrlResponse`. This
         * function is renamed so the two signatures don't clash.
         */
        @JvmName("updateUrlResponse")
        internal fun setUrlResponse(isResponse: Boolean) {
            isUrlResponse = isResponse
        }
        private var isVOD = false
        private var isVitrinaActivate = false
        /**
         * Midroll time in milliseconds that has not yet been subtracted from content time. It is
         * drained by `getTrackContentSec`.
         */
        private var midrollAdsTime = 0L
        private var pauseStartTimeStamp = 0L
        private var player: ExoPlayer? = null
        /**
         * The sub-second rest of the ad clock carried from one `getClientAdSec` call to the next,
         * so milliseconds aren't lost when whole seconds are reported.
         */
        private var remainderOfAdTimeMls = 0L
        private var startAdMediascopeMillis = 0L
        private var startAdMillis = 0L
        private var startBufferingTime = 0L
        private var startMidrollMillis = 0L
        /**
         * A stream start in seconds, set by `setOnline`. `getMediascopeFts` adds the player
         * position to it for VOD or offline playback.
         */
        private var startTs = 0L
        /**
         * Subtracted from the client clock, in seconds, by every timestamp helper.
         */
        private var userTimeErrorSec = 0L
        private var isOnline: Boolean = true

        /**
         * These payloads are changed in place and reused across events. `data` and `tnsData` are
         * sent as copies, while `msData` is passed to `mediascopeEvent` itself.
         */
        private val data: VitrinaData = VitrinaData(ChannelData())
        private val tnsData: TnsData = TnsData()
        private val msData: MediaScopeData = MediaScopeData(ChannelData())
        /**
         * Replaced with a new instance by `startSendEvents` only when a new channel will send
         * Vitrina events. Its `value?.heartbeatPeriod` sets every heartbeat delay, with 30 seconds
         * used when there is no value.
         */
        private var liveData: VitrinaLiveData = VitrinaLiveData()

        /**
         * Created without history. The callback gets the stats of a finished session and passes
         * the totals through the explicit-argument branch of the three helpers, instead of reading
         * `playbackStats`.
         */
        private val playbackStatsListener = PlaybackStatsListener(false) { _, stats ->
            data.apply {
                bufferingSec = getBufferingSec(stats.totalRebufferTimeMs)
                contentSec = getTrackContentSec(stats.totalPlayTimeMs)
                bufferingCount = getBufferingCount(stats.totalRebufferCount)
            }
        }

        /**
         * One handler for each repeating task, so `removeCallbacksAndMessages(null)` on one
         * handler cancels only that chain. The `FIX_DELAY` checks post through new handlers, so
         * none of these calls can cancel them.
         */
        private val handlerVitrina = Handler(Looper.getMainLooper())
        private val handlerMediascope = Handler(Looper.getMainLooper())
        private val handlerMediascopeAudience = Handler(Looper.getMainLooper())
        private val handlerMediascopeAdHeartbeat = Handler(Looper.getMainLooper())

        /**
         * Stored function references. The posted lambdas cast them to `() -> Unit` and invoke
         * them, and each heartbeat posts its own next run.
         */
        private val runnableVitrina: KFunction<Unit> = ::sendHeartBeatVitrina
        private val runnableMediascope: KFunction<Unit> = ::sendHeartBeatMediascope
        private val runnableMediascopeAudience: KFunction<Unit> = ::sendHeartBeatAudienceMediascope
        private val runnableMediascopeAdHeartbeat: KFunction<Unit> = ::sendMediascopeAdHeartbeat

        private var userAgentVitrina = ""
        private var xLhdAgentVitrina = ""
        private var rumEventsRequestUrl = ""


        private val analysticListener = object : AnalyticsListener {

            override fun onBandwidthEstimate(
                eventTime: AnalyticsListener.EventTime,
                totalLoadTimeMs: Int,
                totalBytesLoaded: Long,
                bitrateEstimate: Long,
            ) {
                // Converts bits per second to kbps; for example, 3 500 000 becomes 3500. It only
                // fills an empty value.
                if (currentBitrate == 0) currentBitrate = bitrateEstimate.toInt() / 1000
            }

            override fun onLoadCompleted(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
            ) {
                mediaLoadData.trackFormat?.let { format ->
                    format.apply {
                        // An unknown format bitrate is -1, and -1 / 1000 is 0, so such loads leave
                        // `currentBitrate` unchanged.
                        if (bitrate / 1000 > 0) currentBitrate = bitrate / 1000
                    }
                }
            }
        }

        private val eventListener: Player.Listener = object : Player.Listener {

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Every change of `playWhenReady` or playback state reruns the ready/ended
                // evaluation.
                onPlayStateChanged()
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // A new timeline can bring a new manifest, so both stream timestamps are read
                // again.
                data.streamTs = getStreamTimeStamp()
                msData.fts = getMediascopeFts()
            }

            // Sends a Vitrina ERROR only after a good start and then clears that flag. Buffering
            // is zeroed and content time is the stats delta. The cause message is cleaned: for
            // example, a cause message of `Bad "x" y` becomes `Bad_x_y`. A missing cause makes the
            // text "null" appear in `errorAdv`.
            override fun onPlayerError(error: PlaybackException) {
                if (data.channelData.isNeedSendVitrina && isVitrinaActivate && flagIsGoodStart) {
                    flagIsGoodStart = false
                    LogD.d("vitrinaEventsE", "Player.ERROR - " + msData.channelData.channelName)
                    data.apply {
                        clientTimeZoneOffset =
                            TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                        eventTs = getEventTimeStamp()
                        bufferingSec = 0L
                        contentSec = getTrackContentSec()
                        bufferingCount = 0
                        errorTitle = error.message.toString()
                        errorAdv = "(" + error.errorCodeName + ", " + error.cause?.message?.replace(
                            "\"",
                            "_"
                        )?.replace(" ", "")?.replace("\n", "_") + ")"
                        if (currentBitrate != 0) bitrate = currentBitrate
                    }
                    // The counters are zeroed after the copy is sent so the next heartbeat does
                    // not report them again.
                    liveData.vitrinaEvents(data.copy(), VitrinaEnum.ERROR)
                    data.bufferingSec = 0L
                    data.bufferingCount = 0
                    data.contentSec = 0L
                }
                // Ends the Mediascope view with `view` 0 and clears the first-play flag. Any
                // pending Mediascope heartbeat then exits at its own flag check.
                if (isFirstPlayEventSendMediascope && msData.channelData.isNeedSendMediascope) {
                    isFirstPlayEventSendMediascope = false
                    msData.fts = getMediascopeFts()
                    msData.view = 0
                    liveData.mediascopeEvent(msData)
                }
            }
        }

        /**
         * When the player is ready and set to play, and not casting, this schedules the delayed
         * first-play checks. The Vitrina branch runs only when the player has a video format, so
         * playback without one schedules no Vitrina check. An ended player runs `stopSendEvents`.
         */
        private fun onPlayStateChanged() {
            if ((player?.playWhenReady == true && player?.playbackState == Player.STATE_READY) && !isChromeCast) {
                flagIsGoodStart = true
                if (!isFirstPlayEventSendMediascope && msData.channelData.isNeedSendMediascope && isMediascopeActivate) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        runMediascopeFirstPlayCheck()
                    }, FIX_DELAY)
                }
                player?.videoFormat?.bitrate?.let { bitrate ->
                    if (data.channelData.isNeedSendVitrina && isVitrinaActivate) {
                        data.mode = if (isOnline) "live" else "dvr"
                        LogD.d(
                            "VitrinaDebugger",
                            "first play or ad #1 point! " +
                                    "player state is ${player?.playbackState} " +
                                    "was sent = was sent = $isFirstPlayEventSendVitrina"
                        )
                        Handler(Looper.getMainLooper()).postDelayed({
                            runFirstPlayOrAdCheck()
                        }, FIX_DELAY)
                    }
                }
            } else if (player?.playbackState == Player.STATE_ENDED) {
                stopSendEvents()
            }
        }

        /**
         * Tests every condition again after the delay, because playback may have stopped
         * meanwhile. `type` is 2 for VOD, 6 for sound only, 3 for offline, and 1 otherwise, in
         * that order of priority. The heartbeat chain is cleared before it is restarted, so only
         * one chain runs.
         */
        private fun runMediascopeFirstPlayCheck() {
            if (!isFirstPlayEventSendMediascope &&
                msData.channelData.isNeedSendMediascope &&
                isMediascopeActivate &&
                (player?.playWhenReady == true && player?.playbackState == Player.STATE_READY) &&
                !isChromeCast
            ) {
                isFirstPlayEventSendMediascope = true
                handlerMediascope.removeCallbacksAndMessages(null)
                msData.apply {
                    idlc = channelData.channelId
                    // For VOD the `urlc` set by `setVOD` is kept, while live playback takes the
                    // current media item URI.
                    if (!isVOD) urlc = player?.currentMediaItem?.localConfiguration?.uri.toString()
                    media = if (isVOD) "" else msData.channelData.channelName
                    fts = getMediascopeFts()
                    view = 1
                    type = when {
                        isVOD -> 2
                        isOnlySound -> 6
                        !isOnline -> 3
                        else -> 1
                    }
                }
                liveData.mediascopeEvent(msData)
                handlerMediascope.postDelayed(
                    { (runnableMediascope as () -> Unit).invoke() },
                    (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                )
            }
        }

        private fun runFirstPlayOrAdCheck() {
            // Requires `isOnline`, so offline (DVR) playback never sends first-play through this
            // delayed path.
            if ((player?.playWhenReady == true && player?.playbackState == Player.STATE_READY) && !isChromeCast && isOnline) {
                sendFirstPlayOrAdEvent(data.channelData.channelId)
            }
        }

        /**
         * Called from `stopSendEvents`, so the next session measures initial buffering and init
         * time from scratch.
         */
        private fun resetSomeFirstPlayOrAdParams() {
            data.streamOrAdInitialBufferingMsec = 0L
            startBufferingTime = 0L
            data.initBeforeStreamOrAdRequestMsec = 0L
        }

        /**
         * Sends at most once per first-play cycle, and only while `data` and `msData` refer to the
         * same channel. Stats deltas are taken first and move the baselines, so the first
         * heartbeat reports only what comes after. Pending Vitrina heartbeats are cleared before
         * the first one is posted, so only one chain runs.
         */
        private fun sendFirstPlayOrAdEvent(channelId: String) {
            LogD.e("logos", "sendFirstPlayOrAdEvent 1")
            if (msData.channelData.channelId == data.channelData.channelId &&
                data.channelData.isNeedSendVitrina &&
                isVitrinaActivate &&
                !isFirstPlayEventSendVitrina
            ) {
                LogD.e("logos", "sendFirstPlayOrAdEvent 2")
                data.apply {
                    bufferingSec = getBufferingSec()
                    contentSec = getTrackContentSec()
                    bufferingCount = getBufferingCount()
                    drm = 1
                    drmSystemName = "exampleDRM"
                    if (channelData.channelId != channelId) sid = java.lang.Long.toHexString(Random().nextLong())
                }
                // Marked before sending. The next first-play needs pause, stop, error or dispose
                // to clear this flag.
                isFirstPlayEventSendVitrina = true
                if (!isUrlResponse)
                    liveData.requestVitrinaEvents(
                        data.channelData.vitrinaEventsUrl,
                        data.channelData.channelName,
                        userAgentVitrina,
                        xLhdAgentVitrina
                    )
                handlerVitrina.removeCallbacksAndMessages(null)
                data.apply {
                    clientTimeZoneOffset =
                        TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                    eventTs = getEventTimeStamp()
                    bitrate = currentBitrate
                    streamTs = getStreamTimeStamp()
                }
                liveData.vitrinaEvents(data.copy(), VitrinaEnum.FIRST_PLAY_OR_AD)
                // The first heartbeat comes one full `heartbeatPeriod` after this event; for
                // example, 30 s with no `liveData` value.
                handlerVitrina.postDelayed(
                    { (runnableVitrina as () -> Unit).invoke() },
                    (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                )
            }
        }

        /**
         * Runs independently of playback and stops only through `onStopAudience`, or when
         * Mediascope is inactive at the next run. It sends a copy with `type` 4 and clears pending
         * runs before posting, so repeated calls keep a single chain.
         */
        internal fun sendHeartBeatAudienceMediascope() {
            if (!isMediascopeActivate) return
            handlerMediascopeAudience.removeCallbacksAndMessages(null)
            liveData.mediascopeAudienceEvent(msData.copy(type = 4, tms = msData.tms))
            handlerMediascopeAudience.postDelayed(
                { (runnableMediascopeAudience as () -> Unit).invoke() },
                (liveData.value?.heartbeatPeriod ?: 30L) * 1000
            )
        }

        /**
         * Sends `view` 2 with a fresh `fts`. It posts its next run only while the first-play flag
         * holds, so clearing that flag ends the chain. This method does not clear pending runs;
         * the callers do that.
         */
        internal fun sendHeartBeatMediascope() {
            if (isFirstPlayEventSendMediascope &&
                msData.channelData.isNeedSendMediascope &&
                isMediascopeActivate
            ) {
                msData.apply {
                    fts = getMediascopeFts()
                    view = 2
                }
                liveData.mediascopeEvent(msData)
                handlerMediascope.postDelayed(
                    { (runnableMediascope as () -> Unit).invoke() },
                    (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                )
            }
        }

        /**
         * Keeps running during a pause through `isPauseStarted`. While paused, each beat moves
         * `pauseStartTimeStamp` to now, so `pauseSec` in PAUSE_END counts only from the last beat.
         * For example, pausing at 0 s with a beat at 30 s and a resume at 45 s gives 15. Each beat
         * also sends a TNS heartbeat that carries the same stream and event timestamps.
         */
        internal fun sendHeartBeatVitrina() {
            if (data.channelData.isNeedSendVitrina &&
                isVitrinaActivate &&
                (isFirstPlayEventSendVitrina || isPauseStarted)
            ) {
                data.apply {
                    if (!isUrlResponse)
                        liveData.requestVitrinaEvents(
                            channelData.vitrinaEventsUrl,
                            channelData.channelName,
                            userAgentVitrina,
                            xLhdAgentVitrina
                        )
                    if (isPauseStarted) pauseStartTimeStamp = System.currentTimeMillis()
                    clientTimeZoneOffset =
                        TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                    eventTs = getEventTimeStamp()
                    bufferingSec = getBufferingSec()
                    contentSec = getTrackContentSec()
                    bufferingCount = getBufferingCount()
                    if (currentBitrate != 0) bitrate = currentBitrate
                    streamTs = getStreamTimeStamp()
                    liveData.vitrinaEvents(copy(), VitrinaEnum.HEARTBEAT)
                    // Zeroed after the copy is sent so the next event starts counting from
                    // nothing.
                    contentSec = 0L
                    bufferingSec = 0L
                    bufferingCount = 0
                }

                tnsData.apply {
                    tnsFTS = data.streamTs
                    tnsVTS = data.eventTs
                }

                liveData.vitrinaEventsTns(tnsData.copy(), TnsEnum.HEARTBEAT_TNS)
                handlerVitrina.postDelayed(
                    { (runnableVitrina as () -> Unit).invoke() },
                    (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                )
            }
        }

        /**
         * The whole body runs inside the catch, after the deliberate throw. The offset is measured
         * from the ad start without moving it, because HEARTBEAT keeps the start time. So each
         * beat reports the total seconds since the last start or pause.
         */
        internal fun sendMediascopeAdHeartbeat() {
            // Logs the call stack of every ad heartbeat
            try {
                throw IllegalArgumentException("ad heartbeat")
            } catch (e: IllegalArgumentException) {
                LogD.e("vitrinaEventsE", e.stackTraceToString())
                handlerMediascopeAdHeartbeat.removeCallbacksAndMessages(null)
                val streamOffset = getMediascopeAdSec(
                    System.currentTimeMillis(),
                    MediascopeEnum.AD_CREATIVE_HEARTBEAT
                )
                liveData.mediascopeAdEvent(
                    msData.copy(
                        fts = streamOffset,
                        view = 2,
                        tms = "adv_${msData.idlc}"
                    )
                )
                handlerMediascopeAdHeartbeat.postDelayed(
                    { (runnableMediascopeAdHeartbeat as () -> Unit).invoke() },
                    (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                )
            }
        }

        fun cleanTrackingUrl(url: String?): String? {
            var result = url
            try {
                val uri = Uri.parse(url)
                result = Uri.Builder()
                    .scheme(uri.scheme)
                    .encodedAuthority(uri.encodedAuthority)
                    .encodedPath(uri.encodedPath)
                    .build()
                    .toString()
            } catch (e: Exception) {
                // keep the url unchanged when it can't be parsed
            }
            return result
        }

        fun closeMidroll() {
            // With the ad clock at 0, `getClientAdSec` returns 0 until the next creative start.
            startAdMillis = 0L
        }

        /**
         * Detaches the playback and stats listeners, cancels the Vitrina and Mediascope heartbeat
         * chains, and resets all per-session flags and stat baselines. The player reference stays
         * set. The audience and ad heartbeat chains are left as they are.
         */
        fun dispose() {
            LogD.e("logos", "dispose")
            liveData.setValueNull()
            // Both payloads get a new `ChannelData`, so later send checks read its values rather
            // than the old channel's.
            data.channelData = ChannelData()
            msData.channelData = ChannelData()
            player?.removeListener(eventListener)
            player?.removeAnalyticsListener(playbackStatsListener)
            handlerVitrina.removeCallbacksAndMessages(null)
            handlerMediascope.removeCallbacksAndMessages(null)
            isFirstPlayEventSendVitrina = false
            isFirstPlayEventSendMediascope = false
            bufferTimeTemp = 0L
            bufferCountTemp = 0
            contentTimeTemp = 0L
            isOnline = true
            isChromeCast = false
            isOnlySound = false
            isVOD = false
            startTs = 0L
        }

        fun endMidroll() {
            // Adds the time since the last midroll mark. Because `getMidrollAdSec` moves that mark
            // forward, no millisecond is counted twice.
            midrollAdsTime += getMidrollAdSec()
            startMidrollMillis = 0L
        }

        val applicationId: String get() = data.applicationId

        val currentChannelId: String get() = data.channelData.channelId

        val uid: String get() = data.uid

        fun getVitrinaActivate(): Boolean = isVitrinaActivate

        fun isInitialized(): Boolean = isInitialized

        fun isMediaScopeActivate(): Boolean = isMediascopeActivate

        fun isVitrinaActivate(): Boolean = isVitrinaActivate

        /**
         * Resumes the audience heartbeat and, if an ad was in progress, sends an ad start again.
         * That resets the ad clock and posts the ad heartbeat anew.
         */
        fun onStart() {
            if (isInitialized && isMediascopeActivate) {
                LogD.d("vitrinaEventsE", "onStart sendHeartBeatAudienceMediascope")
                sendHeartBeatAudienceMediascope()
            }
            if (isAdMediascopeStart) {
                sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_START)
            }
        }

        /**
         * Does the same audience restart as `onStart`, without touching ads.
         */
        fun onStartAudience() {
            LogD.d(
                "vitrinaEventsM",
                "onStart sendHeartBeatAudienceMediascope, module inited: $isInitialized" +
                        " && mediascop activated: $isMediascopeActivate"
            )
            if (isInitialized && isMediascopeActivate) {
                LogD.d("vitrinaEventsE", "onStart sendHeartBeatAudienceMediascope")
                sendHeartBeatAudienceMediascope()
            }
        }

        /**
         * Restarts the Vitrina heartbeat only while paused, so heartbeats go on during a pause
         * after the app returns. It posts without clearing first.
         */
        fun onStartHeartBeat() {
            if (isVitrinaActivate && isPauseStarted) {
                LogD.i("vitrinaEventsV", "Выполнился start heartbeat")
                handlerVitrina.postDelayed(
                    { (runnableVitrina as () -> Unit).invoke() },
                    (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                )
            }
        }

        /**
         * Pauses any running ad, then ends the session through `stopSendEvents`. Muted and
         * subtitle modes are reset to 0, so callers must set them again after a restart.
         */
        fun onStop() {
            if (isAdMediascopeStart) {
                sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_PAUSE)
            }
            stopSendEvents()
            data.muted = 0
            data.subtitlesMode = 0
        }

        fun onStopAudience() {
            LogD.i("vitrinaEventsM", "Выполнился stop audience")
            handlerMediascopeAudience.removeCallbacksAndMessages(null)
        }

        fun onStopHeartBeat() {
            LogD.i("vitrinaEventsV", "Выполнился stop heartbeat")
            handlerVitrina.removeCallbacksAndMessages(null)
        }

        /**
         * Does nothing while offline. The Mediascope chain is cleared up front in both branches.
         * Pause needs an active player with `playWhenReady` false; play needs `isPauseStarted`. On
         * pause, Vitrina sends CONTENT_END then PAUSE_START from the same payload, and it keeps
         * the heartbeat running. On play, only PAUSE_END is sent and the heartbeat is cancelled. A
         * new first-play then comes from the ready-state check.
         */
        fun playPauseEvent(isPlay: Boolean) {
            if (!isOnline) return
            handlerMediascope.removeCallbacksAndMessages(null)
            val isPlayerActive = player?.playbackState == Player.STATE_READY ||
                    player?.playbackState == Player.STATE_BUFFERING
            if (!isChromeCast && isPlayerActive && !isPlay && player?.playWhenReady == false) {
                if (isFirstPlayEventSendMediascope &&
                    msData.channelData.isNeedSendMediascope &&
                    isMediascopeActivate
                ) {
                    isFirstPlayEventSendMediascope = false
                    msData.fts = getMediascopeFts()
                    msData.view = 3
                    liveData.mediascopeEvent(msData)
                }
                if (isFirstPlayEventSendVitrina &&
                    data.channelData.isNeedSendVitrina &&
                    isVitrinaActivate
                ) {
                    isPauseStarted = true
                    pauseStartTimeStamp = System.currentTimeMillis()
                    isFirstPlayEventSendVitrina = false
                    // The early return guarantees `isOnline` here, so the mode is always "live".
                    data.mode = if (isOnline) "live" else "dvr"
                    data.clientTimeZoneOffset =
                        TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                    data.eventTs = getEventTimeStamp()
                    if (playbackStatsListener.playbackStats != null) {
                        data.bufferingSec = getBufferingSec()
                        data.contentSec = getTrackContentSec()
                        data.bufferingCount = getBufferingCount()
                    }
                    if (currentBitrate != 0) data.bitrate = currentBitrate
                    data.streamTs = getStreamTimeStamp()
                    liveData.vitrinaEvents(data.copy(), VitrinaEnum.CONTENT_END)
                    liveData.vitrinaEvents(data.copy(), VitrinaEnum.PAUSE_START)
                    data.contentSec = 0L
                    data.bufferingSec = 0L
                    data.bufferingCount = 0
                }
            } else if (!isChromeCast && isPlayerActive && isPlay && isPauseStarted) {
                if (isFirstPlayEventSendMediascope &&
                    msData.channelData.isNeedSendMediascope &&
                    isMediascopeActivate
                ) {
                    msData.fts = getMediascopeFts()
                    msData.type = when {
                        isVOD -> 2
                        isOnlySound -> 6
                        !isOnline -> 3
                        else -> 1
                    }
                    msData.view = 1
                    liveData.mediascopeEvent(msData)
                    handlerMediascope.postDelayed(
                        { (runnableMediascope as () -> Unit).invoke() },
                        (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                    )
                }
                if (data.channelData.isNeedSendVitrina && isVitrinaActivate) {
                    isPauseStarted = false
                    // Whole seconds since the pause mark; for example, 45 700 ms becomes 45.
                    data.pauseSec = ((System.currentTimeMillis() - pauseStartTimeStamp) / 1000).toInt()
                    pauseStartTimeStamp = 0L
                    data.mode = if (isOnline) "live" else "dvr"
                    data.clientTimeZoneOffset =
                        TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                    data.eventTs = getEventTimeStamp()
                    liveData.vitrinaEvents(data.copy(), VitrinaEnum.PAUSE_END)
                    handlerVitrina.removeCallbacksAndMessages(null)
                }
            }
        }

        /**
         * START records the ad clock, posts the ad heartbeat and sends `view` 1 at offset 0. PAUSE
         * and STOP are ignored unless an ad has started. PAUSE sends `view` 3 and restarts the
         * clock; for example, a start at 10 000 ms and a pause at 25 500 ms gives 15. STOP sends
         * `view` 0 and clears both the flag and the clock. Nothing is sent before `build()` or
         * while Mediascope is inactive.
         */
        fun sendMediascopeAdEvent(mediascopeEnum: MediascopeEnum) {
            if (isInitialized && isMediascopeActivate) {
                when {
                    mediascopeEnum == MediascopeEnum.AD_CREATIVE_START -> {
                        isAdMediascopeStart = true
                        startAdMediascopeMillis = System.currentTimeMillis()
                        handlerMediascopeAdHeartbeat.postDelayed(
                            { (runnableMediascopeAdHeartbeat as () -> Unit).invoke() },
                            (liveData.value?.heartbeatPeriod ?: 30L) * 1000
                        )
                        liveData.mediascopeAdEvent(
                            msData.copy(
                                fts = 0L,
                                view = 1,
                                tms = "adv_${msData.idlc}"
                            )
                        )
                    }
                    mediascopeEnum == MediascopeEnum.AD_CREATIVE_PAUSE && isAdMediascopeStart -> {
                        handlerMediascopeAdHeartbeat.removeCallbacksAndMessages(null)
                        val streamOffset = getMediascopeAdSec(
                            System.currentTimeMillis(),
                            mediascopeEnum
                        )
                        liveData.mediascopeAdEvent(
                            msData.copy(
                                fts = streamOffset,
                                view = 3,
                                tms = "adv_${msData.idlc}"
                            )
                        )
                    }
                    mediascopeEnum == MediascopeEnum.AD_CREATIVE_STOP && isAdMediascopeStart -> {
                        isAdMediascopeStart = false
                        handlerMediascopeAdHeartbeat.removeCallbacksAndMessages(null)
                        val streamOffset = getMediascopeAdSec(
                            System.currentTimeMillis(),
                            mediascopeEnum
                        )
                        liveData.mediascopeAdEvent(
                            msData.copy(
                                fts = streamOffset,
                                view = 0,
                                tms = "adv_${msData.idlc}"
                            )
                        )
                    }
                }
            }
        }

        fun sendVitrinaAdErrorEvent(adType: AdTypeEnum, errorTitle: String, errorAdv: String) {
            if (data.channelData.isNeedSendVitrina && isVitrinaActivate) {
                // An unlisted ad type returns without sending. A listed position stays in `data`
                // for every later event.
                data.adPosition = when (adType) {
                    AdTypeEnum.PREROLL -> "preroll"
                    AdTypeEnum.POSTROLL -> "postroll"
                    AdTypeEnum.MIDROLL -> "midroll"
                    AdTypeEnum.PAUSEROLL -> "pauseroll"
                    else -> return
                }
                data.errorTitle = errorTitle
                data.errorAdv = errorAdv
                data.eventTs = getEventTimeStamp()
                liveData.vitrinaEvents(data.copy(), VitrinaEnum.AD_ERROR)
            }
        }

        /**
         * A null `adType` keeps the previous `adPosition`. A creative start for a preroll measures
         * initial buffering and sends the first-play event, which sets the first-play flag; any
         * creative start starts the ad clock. Every optional field except the two error fields is
         * overwritten, so a null clears the previous value. The error fields change only when
         * given.
         */
        fun sendVitrinaAdEvent(
            vitrinaEnum: VitrinaEnum,
            adType: AdTypeEnum? = null,
            creativeNum: Int? = null,
            adRequestNum: Int? = null,
            adCreativeBannerId: String? = null,
            creativeSrcUrl: String? = null,
            creativeSrcType: String? = null,
            vastUrl: String? = null,
            noBanner: String? = null,
            errorTitle: String? = null,
            errorAdv: String? = null,
            socDemUrl: String? = null,
            socDemResult: String? = null,
            adTrackingUrl: String? = null,
            adTrackingFailedHttpStatus: Int? = null,
            erid: String? = null,
            isAdPod: Boolean? = null,
            adMarkupBeginTsMsec: Long? = null,
        ) {
            if (data.channelData.isNeedSendVitrina && isVitrinaActivate) {
                when (adType) {
                    AdTypeEnum.PREROLL -> data.adPosition = "preroll"
                    AdTypeEnum.POSTROLL -> data.adPosition = "postroll"
                    AdTypeEnum.MIDROLL -> data.adPosition = "midroll"
                    AdTypeEnum.PAUSEROLL -> data.adPosition = "pauseroll"
                    else -> {}
                }
                if (vitrinaEnum == VitrinaEnum.AD_CREATIVE_START) {
                    if (adType == AdTypeEnum.PREROLL) {
                        setStreamOrAdInitialBufferingMsec()
                        sendFirstPlayOrAdEvent(data.channelData.channelId)
                    }
                    startAdMillis = System.currentTimeMillis()
                } else if (vitrinaEnum != VitrinaEnum.AD_SLOT_END && vitrinaEnum != VitrinaEnum.AD_REQUEST_NO_WRAPPER) {
                    // Seconds the ad clock has run since the previous ad event. Slot end and
                    // no-wrapper events leave `clientAdSec` as it is, and it is 0 after every
                    // send.
                    data.clientAdSec = getClientAdSec(System.currentTimeMillis(), vitrinaEnum)
                }
                data.clientTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                data.eventTs = getEventTimeStamp()
                data.creativeNum = creativeNum
                data.adRequestNum = adRequestNum
                data.adCreativeBannerId = adCreativeBannerId
                data.creativeSrcUrl = creativeSrcUrl
                data.creativeSrcType = creativeSrcType
                data.vastUrl = vastUrl
                data.noBanner = noBanner
                data.socDemUrl = socDemUrl
                data.socDemResult = socDemResult
                data.adTrackingUrl = cleanTrackingUrl(adTrackingUrl)
                data.adTrackingFailedHttpStatus = adTrackingFailedHttpStatus
                data.erid = erid
                data.adPod = if (isAdPod == true) 1 else 0
                data.adMarkupBeginTsMsec = adMarkupBeginTsMsec
                if (errorAdv != null) data.errorAdv = errorAdv
                if (errorTitle != null) data.errorTitle = errorTitle
                liveData.vitrinaEvents(data.copy(), vitrinaEnum)
                // Zeroed so that events without a fresh measurement never carry a stale ad time.
                data.clientAdSec = 0L
            }
        }

        /**
         * A general send that stamps the time zone, event time and DRM fields onto the current
         * payload.
         */
        fun sendVitrinaEvent(vitrinaEnum: VitrinaEnum) {
            if (data.channelData.isNeedSendVitrina && isVitrinaActivate) {
                data.clientTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                data.eventTs = getEventTimeStamp()
                data.drm = 1
                data.drmSystemName = "exampleDRM"
                liveData.vitrinaEvents(data.copy(), vitrinaEnum)
            }
        }

        fun sendVitrinaNetworkErrorEvent() {
            if (data.channelData.isNeedSendVitrina && isVitrinaActivate) {
                // Goes through `onPlayerError`, so it follows the same once-per-good-start rule
                // and also ends the Mediascope view.
                eventListener.onPlayerError(
                    PlaybackException("netWorkError", Throwable("netWorkError"), 1001)
                )
            }
        }

        fun sendVitrinaTvisErrorEvent(errorTitle: String, errorAdv: String) {
            if (data.channelData.isNeedSendVitrina && isVitrinaActivate) {
                data.errorTitle = errorTitle
                data.errorAdv = errorAdv
                data.eventTs = getEventTimeStamp()
                liveData.vitrinaEvents(data.copy(), VitrinaEnum.TVIS_ERROR)
            }
        }

        fun setChromeCast(chromeCast: Boolean) {
            // While true, the ready check, the pause handling and the Vitrina part of
            // `stopSendEvents` do nothing, and `startSendEvents` creates no new `liveData`.
            isChromeCast = chromeCast
        }

        fun setFullscreenMode(fullscreen: Boolean) {
            data.fullscreenMode = if (fullscreen) 1 else 0
        }

        fun setHardId(hardId: String) {
            msData.hid = hardId
        }

        /**
         * The first non-zero value wins until `resetSomeFirstPlayOrAdParams` clears it.
         */
        fun setInitBeforeStreamOrAdRequestMsec(timeMs: Long) {
            if (data.initBeforeStreamOrAdRequestMsec.toInt() == 0) {
                data.initBeforeStreamOrAdRequestMsec = timeMs
            }
        }

        fun setIsOnlySound(onlySound: Boolean) {
            isOnlySound = onlySound
        }

        fun setMediascopeActivate(activateTs: Long, currentTs: Long) {
            // This reads as `(flag == (activateTs != 0)) && currentTs >= activateTs`. For example,
            // with `activateTs` 100, `currentTs` 200 and the flag already true, it returns. With
            // `currentTs` 50 and the flag false, it goes on, and the heartbeat call then exits
            // because the flag is still false.
            if (isMediascopeActivate == (activateTs != 0L) && currentTs >= activateTs) return
            isMediascopeActivate = activateTs != 0L && currentTs >= activateTs
            LogD.d("vitrinaEventsE", "setMediascopeActivate sendHeartBeatAudienceMediascope")
            sendHeartBeatAudienceMediascope()
        }

        fun setMutedMode(muted: Boolean) {
            data.muted = if (muted) 1 else 0
        }

        fun setOnline(online: Boolean, startTimestamp: Long) {
            // `startTs` is only read when offline or VOD; see `getMediascopeFts`.
            isOnline = online
            startTs = startTimestamp
            LogD.d("vitrinaEventsE", "startTs = $startTimestamp")
        }

        fun setPlayer(player: ExoPlayer?) {
            LogD.e("logos", "setPlayer $player")
            // Passing null keeps the current listeners. The same player gets its listeners
            // attached again.
            if (player != null) {
                // Listeners are removed from the previous player before being added to the new
                // one, so callbacks never arrive twice.
                this.player?.removeListener(eventListener)
                this.player?.removeAnalyticsListener(playbackStatsListener)
                this.player?.removeAnalyticsListener(analysticListener)
                this.player = player
                this.player?.addListener(eventListener)
                this.player?.addAnalyticsListener(playbackStatsListener)
                this.player?.addAnalyticsListener(analysticListener)
            }
        }

        fun setRumEventsRequestUrl(requestUrl: String) {
            // Only the first URL is passed to the current `liveData`. Later URLs are stored and
            // given to the new `liveData` that `startSendEvents` creates.
            if (rumEventsRequestUrl.isEmpty()) {
                liveData.setRumEventsRequestUrl(requestUrl)
            }
            rumEventsRequestUrl = requestUrl
        }

        fun setStartBufferingTimeMsec() {
            startBufferingTime = System.currentTimeMillis()
        }

        fun setStreamOrAdInitialBufferingMsec() {
            // Initial buffering is the time from `setStartBufferingTimeMsec` to the first call
            // here. It is measured once until reset, and never before a start has been marked.
            if (data.streamOrAdInitialBufferingMsec.toInt() == 0 && startBufferingTime.toInt() != 0) {
                data.streamOrAdInitialBufferingMsec = System.currentTimeMillis() - startBufferingTime
            }
        }

        fun setSubtitleMode(subtitleMode: Boolean) {
            data.subtitlesMode = if (subtitleMode) 1 else 0
            LogD.d("vitrinaEventsE", "isSubtitleMode = $subtitleMode")
        }

        fun setTrackingEvents(trackingMap: Map<String, List<String>>) {
            liveData.setTracking(trackingMap)
        }

        fun setUserRegion(userRegion: String) {
            data.userRegionISO3166_2 = userRegion
        }

        fun setUserTimeErrorSec(errorSec: Long) {
            userTimeErrorSec = errorSec
        }

        fun setVOD(vod: Boolean, url: String) {
            isVOD = vod
            // `urlc` is built from `url`. The first-play check leaves it in place for VOD.
            msData.urlc = "https://movies.example/movie/$url"
        }

        fun setVitrinaActivate(activateTs: Long, currentTs: Long) {
            // Active only when the start time is set and reached; for example, `activateTs` 100
            // with `currentTs` 99 gives false.
            isVitrinaActivate = activateTs != 0L && currentTs >= activateTs
        }

        fun startMidroll() {
            startMidrollMillis = System.currentTimeMillis()
        }

        /**
         * Resets the session when the channel id differs from both payloads, or when either send
         * flag differs. A call for the same channel only rebinds the player. After a reset it
         * makes a new session id, and it makes a new `liveData` only when Vitrina will send. It
         * ends by evaluating the player state, in case playback is already ready. Any exception
         * disposes the tracker.
         */
        fun startSendEvents(
            channelData: ChannelData,
            player: ExoPlayer?,
            trackingMap: HashMap<String, List<String>>
        ) {
            LogD.e("logos", "startSendEvents $player")
            try {
                LogD.d(
                    "vitrinaEventsV",
                    "Новый канал - ${channelData.channelName}:${channelData.channelId}" +
                            ", Vitrina = ${channelData.isNeedSendVitrina && isVitrinaActivate}" +
                            ", Mediascope = ${channelData.isNeedSendMediascope && isMediascopeActivate}"
                )
                // By operator precedence, the two channel-id tests are joined with `&&` first, and
                // then each flag test is joined with `||`.
                if (data.channelData.channelId != channelData.channelId &&
                    msData.channelData.channelId != channelData.channelId ||
                    data.channelData.isNeedSendVitrina != channelData.isNeedSendVitrina ||
                    msData.channelData.isNeedSendMediascope != channelData.isNeedSendMediascope
                ) {
                    dispose()
                    data.sid = createSid()
                    if (channelData.isNeedSendVitrina && isVitrinaActivate && !isChromeCast && !isOnlySound) {
                        liveData = VitrinaLiveData()
                        liveData.setRumEventsRequestUrl(rumEventsRequestUrl)
                        liveData.requestVitrinaEvents(
                            channelData.vitrinaEventsUrl,
                            channelData.channelName,
                            userAgentVitrina,
                            xLhdAgentVitrina
                        )
                        liveData.setTracking(trackingMap)
                    }
                    data.channelData = channelData
                    msData.channelData = channelData
                    msData.idlc = channelData.channelId
                    msData.type = when {
                        isVOD -> 2
                        isOnlySound -> 6
                        !isOnline -> 3
                        else -> 1
                    }
                    data.mode = if (isOnline) "live" else "dvr"
                    if (player != null) {
                        bufferTimeTemp = 0L
                        bufferCountTemp = 0
                        contentTimeTemp = 0L
                    }
                }
                if (player != null) {
                    setPlayer(player)
                }
                onPlayStateChanged()
            } catch (e: Exception) {
                LogD.e("vitrinaEventsV", e.message.toString())
                isUrlResponse = false
                dispose()
                e.printStackTrace()
            }
        }

        /**
         * Sends CONTENT_END with the final stats deltas and cancels the Vitrina heartbeat. It ends
         * the Mediascope view with `view` 0 and detaches the playback listeners. `isPauseStarted`
         * is not cleared here.
         */
        fun stopSendEvents() {
            LogD.e("logos", "stopSendEvents")
            if (!isChromeCast && !isOnlySound && isFirstPlayEventSendVitrina &&
                data.channelData.isNeedSendVitrina && isVitrinaActivate
            ) {
                isFirstPlayEventSendVitrina = false
                data.clientTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
                data.eventTs = getEventTimeStamp()
                if (playbackStatsListener.playbackStats != null) {
                    data.bufferingSec = getBufferingSec()
                    data.contentSec = getTrackContentSec()
                    data.bufferingCount = getBufferingCount()
                }
                if (currentBitrate != 0) data.bitrate = currentBitrate
                data.streamTs = getStreamTimeStamp()
                liveData.vitrinaEvents(data.copy(), VitrinaEnum.CONTENT_END)
                handlerVitrina.removeCallbacksAndMessages(null)
                data.contentSec = 0L
                data.bufferingSec = 0L
                data.bufferingCount = 0
            }
            if (isFirstPlayEventSendMediascope && msData.channelData.isNeedSendMediascope && isMediascopeActivate) {
                isFirstPlayEventSendMediascope = false
                msData.fts = getMediascopeFts()
                msData.view = 0
                liveData.mediascopeEvent(msData)
                handlerMediascope.removeCallbacksAndMessages(null)
            }
            player?.removeListener(eventListener)
            player?.removeAnalyticsListener(playbackStatsListener)
            isOnlySound = false
            isVOD = false
            resetSomeFirstPlayOrAdParams()
        }

        /**
         * Offline, this is the player position in seconds. Online, it is the HLS playlist start in
         * microseconds divided by 1 000 000, plus the position in seconds; for example, 5 000 000
         * 000 µs and 12 345 ms give 5012. A missing player or a manifest that is not HLS makes the
         * cast throw, and the corrected client clock is used instead.
         */
        private fun getStreamTimeStamp(): Long {
            if (!isOnline) return (player?.currentPosition ?: 0) / 1000
            return try {
                (player?.currentManifest as HlsManifest).mediaPlaylist.startTimeUs / 1000000 + player!!.currentPosition / 1000
            } catch (e: Exception) {
                // no HLS manifest available: fall back to the corrected client clock
                System.currentTimeMillis() / 1000 - userTimeErrorSec
            }
        }

        private fun getMediascopeFts(): Long {
            // Reads as `isVOD || (!isOnline && startTs != 0)`. For example, `startTs` 1000 at
            // position 90 000 ms gives 1090.
            return if (isVOD || !isOnline && startTs != 0L) {
                startTs + ((player?.currentPosition ?: 0) / 1000)
            } else {
                getStreamTimeStamp()
            }
        }

        /**
         * Client seconds minus the stored error; for example, 1000 with an error of 3 gives 997.
         */
        private fun getEventTimeStamp(): Long {
            val serverTs = System.currentTimeMillis() / 1000 - userTimeErrorSec
            LogD.d("vitrinaEventsTest", "getEventTimestamp $serverTs errorSec: $userTimeErrorSec")
            return System.currentTimeMillis() / 1000 - userTimeErrorSec
        }

        /**
         * By default it reports the growth of the cumulative rebuffer count since the stored
         * baseline, then stores the new total; for example, a baseline of 2 and a total of 5 give
         * 3. A zero delta reports 1 when `bufferingSec` is non-zero, which is why callers set
         * `bufferingSec` first.
         */
        private fun getBufferingCount(count: Int = -1): Int {
            val bufferCount: Int
            if (count == -1) {
                val temp = playbackStatsListener.playbackStats?.totalRebufferCount
                bufferCount = (temp ?: bufferCountTemp) - bufferCountTemp
                bufferCountTemp = temp ?: bufferCountTemp
            } else {
                bufferCount = count - bufferCountTemp
                bufferCountTemp = -bufferCount
            }
            return if (bufferCount > 0) bufferCount else if (bufferCount == 0 && data.bufferingSec != 0L) 1 else 0
        }

        /**
         * The delta in milliseconds is truncated to whole seconds, and the baseline moves to the
         * full total. For example, 1 200 and 4 900 give 3, and the 700 ms rest is not carried
         * over.
         */
        private fun getBufferingSec(timeMs: Long = -1L): Long {
            val bufferSec: Long
            if (timeMs == -1L) {
                val temp = playbackStatsListener.playbackStats?.totalRebufferTimeMs
                bufferSec = (temp ?: bufferTimeTemp) - bufferTimeTemp
                bufferTimeTemp = temp ?: bufferTimeTemp
            } else {
                bufferSec = timeMs - bufferTimeTemp
                bufferTimeTemp = -bufferSec
            }
            return if (bufferSec > 0) bufferSec / 1000 else 0
        }

        /**
         * Takes the content-time delta in milliseconds and subtracts any midroll time not yet
         * used. The result is capped at `heartbeatPeriod` seconds when `liveData` has a value. For
         * example, 40 000 ms with 12 000 ms of midroll gives 28; 45 000 ms with no midroll and a
         * period of 30 gives 30.
         */
        private fun getTrackContentSec(timeMs: Long = -1L): Long {
            var sec: Long
            if (timeMs == -1L) {
                val collectedTime = playbackStatsListener.playbackStats?.totalPlayTimeMs
                sec = (collectedTime ?: contentTimeTemp) - contentTimeTemp
                contentTimeTemp = collectedTime ?: contentTimeTemp
            } else {
                sec = timeMs - contentTimeTemp
                contentTimeTemp = -sec
            }
            // time spent in midroll ads is not counted as content time
            midrollAdsTime += getMidrollAdSec()
            // If the midroll time is larger than the delta, the rest stays in `midrollAdsTime` for
            // the next call.
            while (sec > 0 && midrollAdsTime > 0) {
                if (sec >= midrollAdsTime) {
                    sec -= midrollAdsTime
                    midrollAdsTime = 0L
                } else {
                    midrollAdsTime -= sec
                    sec = 0L
                }
            }
            return if (sec > 0) {
                if (liveData.value != null && (sec / 1000) > liveData.value!!.heartbeatPeriod) {
                    liveData.value!!.heartbeatPeriod
                } else sec / 1000
            } else 0
        }

        /**
         * Returns whole seconds since the last ad mark and carries the rest forward. For example,
         * a mark at 10 000 and a call at 12 700 give 2 and keep 700; a call at 14 000 then gives
         * (700 + 1300) / 1000 = 2. Click, skip and end stop the clock; other events restart it at
         * `timeMs`.
         */
        private fun getClientAdSec(timeMs: Long, vitrinaEnum: VitrinaEnum): Long {
            if (startAdMillis == 0L) return 0
            val streamOffset = (remainderOfAdTimeMls + timeMs - startAdMillis) / 1000
            remainderOfAdTimeMls = (remainderOfAdTimeMls + timeMs - startAdMillis) % 1000
            startAdMillis = if (vitrinaEnum == VitrinaEnum.AD_CREATIVE_CLICK ||
                vitrinaEnum == VitrinaEnum.AD_CREATIVE_SKIP || vitrinaEnum == VitrinaEnum.AD_CREATIVE_END
            ) 0 else timeMs
            return streamOffset
        }

        /**
         * Returns whole seconds since the ad start. STOP clears the start, HEARTBEAT keeps it so
         * its offsets are cumulative, and every other event restarts it at `timeMs`.
         */
        private fun getMediascopeAdSec(timeMs: Long, mediascopeEnum: MediascopeEnum): Long {
            if (startAdMediascopeMillis == 0L) return 0
            val streamOffset = (timeMs - startAdMediascopeMillis) / 1000
            startAdMediascopeMillis = when (mediascopeEnum) {
                MediascopeEnum.AD_CREATIVE_STOP -> {
                    0
                }
                MediascopeEnum.AD_CREATIVE_HEARTBEAT -> {
                    startAdMediascopeMillis
                }
                else -> {
                    timeMs
                }
            }
            return streamOffset
        }

        /**
         * Milliseconds since the last midroll mark, moving the mark to now so each stretch is
         * counted once. It returns 0 when no midroll is running.
         */
        private fun getMidrollAdSec(): Long {
            return if (startMidrollMillis == 0L) 0 else {
                val endTime = System.currentTimeMillis()
                val duration = endTime - startMidrollMillis
                startMidrollMillis = endTime
                duration
            }
        }
    }

}
