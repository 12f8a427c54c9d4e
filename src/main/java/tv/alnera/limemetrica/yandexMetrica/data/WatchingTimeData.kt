/*
 * Measures how long one channel is watched and reports it in whole minutes, with all session state
 * held in static companion fields. onStartWatching starts the clock and, 30 seconds later, runs a
 * callback on the main looper that is expected to supply details through setData. pauseWatching
 * and unpauseWatching add paused intervals to a running total. stopWatching subtracts that total,
 * sends a time-watching event built from the stored data if more than 30 seconds were watched, and
 * then clears every field for the next session.
 */
package tv.alnera.limemetrica.yandexMetrica.data

import android.os.Handler
import android.os.Looper
import tv.alnera.limemetrica.LimeMetrica
import tv.alnera.limemetrica.base.ForeignStream
import tv.alnera.limemetrica.base.PlayerType
import tv.alnera.limemetrica.utils.Logger

data class WatchingTimeData(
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
) {

    companion object {
        /**
         * A null value means no session has started; pauseStartTime is null while not paused, and
         * timeOnPause is the paused total in milliseconds.
         */
        private var startWatchingTimeStamp: Long? = null
        private var getDataHandler: Handler? = null
        private var pauseStartTime: Long? = null
        private var timeOnPause: Long = 0
        var watchingTimeData: WatchingTimeData? = null

        @JvmStatic
        fun onStartWatching(getData: () -> Unit) {
            // An existing handler is cleared of pending callbacks, so a repeated start cancels the
            // earlier scheduled getData.
            if (getDataHandler == null) getDataHandler = Handler(Looper.getMainLooper()) else getDataHandler?.removeCallbacksAndMessages(null)
            // While no data is stored, each call reschedules getData and restarts the clock; once
            // data is set, a call only cancels pending callbacks.
            if (watchingTimeData == null) {
                Logger.e("lhd_watching_time", "watching started. waiting $WAITING_TIME seconds before I get data")
                getDataHandler?.postDelayed( { getData() }, WAITING_TIME * 1000L )
                startWatchingTimeStamp = System.currentTimeMillis()
            }
        }

        @JvmStatic
        fun setData(watchingTimeData: WatchingTimeData) {
            this.watchingTimeData = watchingTimeData
            Logger.e("lhd_watching_time", "got data for ${watchingTimeData.channelName}")
        }

        @JvmStatic
        fun stopWatching() {
            Logger.e("lhd_watching_time", "stop watching. do we have some data? ${if (watchingTimeData != null) "yes" else "no"}")
            val now = System.currentTimeMillis()
            // Closes any open pause first, so time paused up to now is subtracted as well.
            if (startWatchingTimeStamp != null) unpauseWatching()
            val timeFromStart = if (startWatchingTimeStamp != null) now - startWatchingTimeStamp!! - timeOnPause else 0L
            if (watchingTimeData != null) {
                // A session with no start timestamp has timeFromStart 0, so it never passes this
                // 30 000 ms threshold and sends nothing.
                if (timeFromStart > WAITING_TIME * 1000) {
                    // Minutes are truncated and then one is added, so 31 000 ms gives 1, 90 000 ms
                    // gives 2, and exactly 60 000 ms also gives 2.
                    val elapsedTime = ((1f * timeFromStart) / (60 * 1000)).toInt() + 1
                    Logger.e("lhd_watching_time", "elapsed $elapsedTime minute(s):\nwatching started at $startWatchingTimeStamp\nwatching stopped at $now\ntime on pause - $timeOnPause")
                    Logger.i("lhd_watching_time", "send event for ${watchingTimeData?.channelName} and $watchingTimeData")
                    LimeMetrica.ApplicationEvents.sendTimeWatching(
                        elapsedTime,
                        watchingTimeData!!.channelId.toString(),
                        watchingTimeData!!.channelName,
                        watchingTimeData!!.playerType,
                        watchingTimeData!!.foreignStream,
                        watchingTimeData!!.isPip,
                        watchingTimeData!!.isCastPlaying,
                        watchingTimeData!!.isOnlySound,
                        watchingTimeData!!.userTimeZone,
                        watchingTimeData!!.channelTimeZone,
                        watchingTimeData!!.quality,
                        watchingTimeData!!.isPortrait,
                        watchingTimeData!!.isOnline,
                        watchingTimeData!!.isMiniPlayer,
                        watchingTimeData!!.haveSubscriptions,
                        watchingTimeData!!.isMediascopeActive,
                        watchingTimeData!!.isDemo
                    )
                }
                else Logger.e("lhd_watching_time", "stop watching. not enough time passed")
            }
            // Everything is reset whether or not an event was sent, and the handler is dropped so
            // the next start creates a fresh one.
            startWatchingTimeStamp = null
            watchingTimeData = null
            getDataHandler?.removeCallbacksAndMessages(null)
            getDataHandler = null
            timeOnPause = 0
            pauseStartTime = null
        }

        @JvmStatic
        fun pauseWatching() {
            // A second pause keeps the first start time, so repeated calls do not shorten the
            // counted pause.
            if (pauseStartTime == null) {
                Logger.e("lhd_watching_time", "watch on pause")
                pauseStartTime = System.currentTimeMillis()
            } else Logger.e("lhd_watching_time", "already watch on pause")
        }

        @JvmStatic
        fun unpauseWatching() {
            Logger.e("lhd_watching_time", "watch unpaused")
            if (pauseStartTime != null) {
                val now = System.currentTimeMillis()
                // Adds this interval to earlier ones; for example, pauses of 5 000 and 3 000 ms
                // leave timeOnPause at 8 000.
                timeOnPause = timeOnPause + now - pauseStartTime!!
                pauseStartTime = null
            }
        }

        private const val WAITING_TIME = 30 // seconds
    }
}
