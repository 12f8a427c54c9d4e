/*
 * Measures how long one channel is watched and reports it to AppMetrica as a "Watch time" event.
 * All state sits in the companion object, so only one session is tracked at a time.
 * onStartWatching runs getData after 30 seconds and starts a one-minute tick that runs the action
 * given to setPeriodAction. Nothing is sent until setData stores a channel snapshot. pauseWatching
 * and unpauseWatching hold back the tick and add up paused time, and stopWatching sends the final
 * event in whole minutes and resets the session; both handlers post on the main looper.
 */
package tv.alnera.limemetrica.yandexMetrica.data

import android.os.Handler
import android.os.Looper
import io.appmetrica.analytics.AppMetrica
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.ForeignStream
import tv.alnera.limemetrica.base.PlayerType
import tv.alnera.limemetrica.common.MetricaMethods
import tv.alnera.limemetrica.common.getMinutesMap
import tv.alnera.limemetrica.utils.Logger

/**
 * Snapshot of channel and player state, copied field by field into the final event;
 * isMediascopeActive is read from LimeMetrica when the instance is built unless a value is passed.
 */
data class WatchingTimeDataCtv(
    val channelId: Long,
    val channelName: String,
    val playerType: PlayerType,
    val foreignStream: ForeignStream?,
    val isPip: Boolean,
    val isCastPlaying: Boolean,
    val isOnlySound: Boolean,
    val userTimeZone: String,
    val channelTimeZone: String,
    val quality: String,
    val isPortrait: Boolean,
    val isOnline: Boolean,
    val isMiniPlayer: Boolean,
    val haveSubscriptions: Boolean,
    val isMediascopeActive: Boolean = LimeMetrica.MediascopeEvents.isMediascopeActivated(),
    val isDemo: Boolean,
    val isTvMode: Boolean,
    val buildVersion: String,
) {
    companion object {
        /**
         * Set by setData and cleared by stopWatching; while it is non-null, onStartWatching does
         * not start a new session.
         */
        var watchingTimeData: WatchingTimeDataCtv? = null
        private var watchTimeHandler: Handler? = null
        private var startWatchingTimeStamp: Long? = null
        private var periodicAction: (() -> Unit)? = null
        private var nextScheduledTime: Long? = null
        /**
         * Milliseconds paused in the current session, subtracted from the elapsed time in
         * stopWatching.
         */
        private var timeOnPause: Long = 0L
        private var pauseStartTime: Long? = null
        /**
         * Milliseconds left until the next tick at the moment of pausing; null when unpausing has
         * no tick to re-post.
         */
        private var remainingDelay: Long? = null
        private var getDataHandler: Handler? = null

        fun onStartWatching(getData: () -> Unit) {
            // Handlers are created once on the main looper. On a later start with no data held,
            // pending callbacks are cleared first so ticks are not scheduled twice.
            if (getDataHandler == null) {
                getDataHandler = Handler(Looper.getMainLooper())
                watchTimeHandler = Handler(Looper.getMainLooper())
            } else if (watchingTimeData == null) {
                getDataHandler?.removeCallbacksAndMessages(null)
                watchTimeHandler?.removeCallbacksAndMessages(null)
            }

            if(watchingTimeData == null) {
                Logger.e("ctv_watching_time", "watching started. waiting 30 seconds before I get data")
                // Until setData stores data, each tick and the final report skip sending.
                getDataHandler?.postDelayed({getData()}, 30000L)
                watchTimeHandler?.postDelayed(watchTimeRunnable, 60000L)
                // Kept so pauseWatching can work out how much of the 60-second wait is left.
                nextScheduledTime = System.currentTimeMillis() + 60000L

                startWatchingTimeStamp = System.currentTimeMillis()
            }
        }

        fun setData(watchingTimeData: WatchingTimeDataCtv) {
            this.watchingTimeData = watchingTimeData
            Logger.e("ctv_watching_time", "got data for ${watchingTimeData.channelName}")
        }

        fun setPeriodAction(periodAction: () -> Unit) {
            periodicAction = periodAction
        }

        fun pauseWatching() {
            // A second pause without an unpause is ignored, so the first start time is kept and
            // paused time is not undercounted.
            if(pauseStartTime == null) {
                Logger.e("ctv_watching_time", "watch on pause")
                pauseStartTime = System.currentTimeMillis()

                // Remember how long is left until the next periodic send so it can be resumed later
                nextScheduledTime?.let {
                    remainingDelay = it - System.currentTimeMillis()
                    remainingDelay?.let { delay ->
                        if (delay > 0) {
                            // For example, pausing 20 seconds after scheduling leaves
                            // remainingDelay at 40000, and the pending tick is removed until
                            // unpause.
                            watchTimeHandler?.removeCallbacks(watchTimeRunnable)
                        } else {
                            remainingDelay = null
                        }
                    }
                }
            } else {
                Logger.e("ctv_watching_time", "already watch on pause")
            }
        }

        fun unpauseWatching() {
            Logger.e("ctv_watching_time", "watch unpaused")
            pauseStartTime?.let {
                // Adds the length of this pause; paused at 100000 and resumed at 160000 adds
                // 60000.
                timeOnPause += System.currentTimeMillis() - it
                pauseStartTime = null
            }

            remainingDelay?.let {
                val delay = it
                nextScheduledTime = System.currentTimeMillis() + delay
                // Posts the tick only for the leftover delay; the runnable then goes back to full
                // minutes by itself.
                watchTimeHandler?.postDelayed(watchTimeRunnable, delay)
                remainingDelay = null
            }
        }

        fun stopWatching() {

            Logger.e("ctv_watching_time", "stop watching. do we have some data? ${if(watchingTimeData != null) "yes" else "no" }")
            val currentTimeMillis = System.currentTimeMillis()
            val watchMilliseconds = startWatchingTimeStamp?.let {
                // Called first so an open pause is closed and counted before timeOnPause is
                // subtracted; any tick it re-posts is removed further down.
                unpauseWatching()
                currentTimeMillis - it - timeOnPause
            } ?: 0L

            // Sessions of 30 seconds or less send nothing, neither the periodic action nor the
            // event.
            val isMoreThan30s = watchMilliseconds > 30000L
            // Whole minutes plus one: 150000 ms is 2.5, cut to 2, then 3; exactly 60000 ms gives
            // 2, and 45000 ms gives 1.
            val minutes = watchMilliseconds.div(60000f).toInt().plus(1)

            watchingTimeData?.let {
                if (isMoreThan30s) {
                    // Runs the periodic action one last time before the summary event.
                    sendPeriodicData()
                    Logger.e("ctv_watching_time", "elapsed $minutes minute(s):\nwatching started at $startWatchingTimeStamp\nwatching stopped at $currentTimeMillis\ntime on pause - $timeOnPause")
                    Logger.i("ctv_watching_time", "send event for ${it.channelName} and $it")
                    sendTimeWatching(
                        minutes = minutes,
                        channelId = it.channelId.toString(),
                        channelName = it.channelName,
                        playerType = it.playerType,
                        foreignStream = it.foreignStream,
                        isPip = it.isPip,
                        isCastPlaying = it.isCastPlaying,
                        isOnlySound = it.isOnlySound,
                        timeZoneUser = it.userTimeZone,
                        channelTimeZone = it.channelTimeZone,
                        channelQuality = it.quality,
                        isPortrait = it.isPortrait,
                        isOnline = it.isOnline,
                        isMiniPlayer = it.isMiniPlayer,
                        haveSubscription = it.haveSubscriptions,
                        isMediascopeActive = it.isMediascopeActive,
                        isDemo = it.isDemo,
                        isTvMode = it.isTvMode,
                        buildVersion = it.buildVersion
                    )
                } else {
                    Logger.e("ctv_watching_time", "stop watching. not enough time passed")
                }
            }

            startWatchingTimeStamp = null
            watchingTimeData = null
            getDataHandler?.removeCallbacksAndMessages(null)
            // With the handlers set to null, the next onStartWatching creates new ones instead of
            // only clearing callbacks.
            getDataHandler = null
            watchTimeHandler?.removeCallbacks(watchTimeRunnable)
            watchTimeHandler = null
            timeOnPause = 0L
            pauseStartTime = null
        }

        private fun sendPeriodicData() {
            watchingTimeData?.let{
                periodicAction?.invoke()
            }
        }

        // Runs the periodic action and reschedules itself every minute
        private val watchTimeRunnable = object : Runnable {
            override fun run() {
                // Cleared while the tick runs; the finally block reschedules even when the action
                // throws, so one failed send does not end the cycle.
                nextScheduledTime = null
                try {
                    sendPeriodicData()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                } finally {
                    nextScheduledTime = System.currentTimeMillis() + 60000L
                    watchTimeHandler?.postDelayed(this, 60000L)
                }
            }
        }

        private fun sendTimeWatching(
            minutes: Int,
            channelId: String?,
            channelName: String?,
            playerType: PlayerType,
            foreignStream: ForeignStream?,
            isPip: Boolean,
            isCastPlaying: Boolean,
            isOnlySound: Boolean,
            timeZoneUser: String?,
            channelTimeZone: String?,
            channelQuality: String,
            isPortrait: Boolean,
            isOnline: Boolean,
            isMiniPlayer: Boolean,
            haveSubscription: Boolean,
            isMediascopeActive: Boolean?,
            isDemo: Boolean,
            isTvMode: Boolean,
            buildVersion: String
        ) {
            try {
                // The throw lands in the catch below, so a missing value only prints a stack trace
                // and no event is sent.
                if (channelName == null || channelId == null || channelTimeZone == null || timeZoneUser == null) {
                    throw NullPointerException("Data shouldn't be null: channelName = $channelName, channelId = $channelId, channelTimeZone = $channelTimeZone, timeZoneUser = $timeZoneUser")
                }

                // Flattens the session values into the event attributes, with the minute count and
                // the platform taken from isTvMode and buildVersion.
                val map =
                    getMinutesMap(
                        isOnline,
                        foreignStream,
                        isOnlySound,
                        playerType,
                        isCastPlaying,
                        isPip,
                        isMiniPlayer,
                        timeZoneUser,
                        channelTimeZone,
                        channelId,
                        channelQuality,
                        isPortrait,
                        isDemo,
                        haveSubscription,
                        isMediascopeActive,
                        channelName,
                        minutes,
                        MetricaMethods.getPlatform(isTvMode, buildVersion)
                    )
                Logger.i("AppMetrica", "Watch time -> $map")
                // Sent under the event name "Watch time" with the built map as its attributes; any
                // exception here is caught and printed.
                AppMetrica.reportEvent("Watch time", map)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}
