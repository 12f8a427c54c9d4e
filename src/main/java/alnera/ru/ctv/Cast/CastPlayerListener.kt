/*
 * On each switch to STATE_READY, tells the Cast's interface that playback is ready and reports the
 * current channel to statistics once per distinct channel, compared by equals with the last one
 * reported.
 */
package alnera.ru.ctv.Cast

import com.google.android.exoplayer2.Player
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter

class CastPlayerListener(private val cast: Cast) : Player.Listener {

    private var reportedChannel: Any? = null

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            cast.getCastInterface()?.onCastReady()

            val data = cast.channel
            if (data!! != reportedChannel) {
                reportedChannel = data
                ApplicationStatisticsReporter.sendChromeCast(data)
            }

        }
    }

}
