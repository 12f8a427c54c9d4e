package alnera.ru.ctv.Cast

import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener

/**
 * Once a Cast session is up, loads the current channel on the receiver; [CastPlayerListener]
 * reports when it is ready. When the session goes, the controls are told that casting stopped.
 */
class CastSessionAvailabilityListener(
    private val castPlayer: CastPlayer,
    private val cast: Cast
) : SessionAvailabilityListener {

    override fun onCastSessionAvailable() {
        val channel = cast.channel ?: return
        castPlayer.addListener(CastPlayerListener(cast))
        castPlayer.setMediaItem(cast.getMediaItem(channel))
        castPlayer.prepare()
    }

    override fun onCastSessionUnavailable() {
        cast.getCastInterface()?.onCastStop()
    }
}
