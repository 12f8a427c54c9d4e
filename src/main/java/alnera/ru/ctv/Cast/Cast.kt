/*
 * Keeps one process-wide Cast built lazily on the application context, which owns the CastPlayer
 * and remembers the channel last requested. For each request, initializeCast either builds a fresh
 * player, only signals onCastReady for a repeated channel, or swaps the media item on the live
 * player. CastPlayerListener reads the stored channel back.
 */
package alnera.ru.ctv.Cast

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import alnera.ru.domain.models.playlist.ChannelData

class Cast private constructor(context: Context) {
    private val context: Context = context.applicationContext
    private val castContext: CastContext = CastContext.getSharedInstance(this.context).apply {
        // cast state changes are ignored
        addCastStateListener { }
    }

    private var castPlayer: CastPlayer? = null
    private var castInterface: CastInterface? = null

    internal var channel: ChannelData? = null

    internal fun getMediaItem(data: ChannelData): MediaItem {
        val castMimeType = "video/x-unknown"
        var url = data.stream.common
        if (!data.isForeign && url.contains("https")) {
            url = url.replace("https://", "http://")
        }
        return MediaItem.Builder()
            .setUri(url)
            .setMimeType(castMimeType)
            .setMediaMetadata(getMediaMetaData(data))
            .build()
    }

    private fun getMediaMetaData(data: ChannelData): MediaMetadata {
        return MediaMetadata.Builder()
            .setTitle(data.ruName)
            .build()
    }

    private fun setCastQueueItem(data: ChannelData) {
        forceStop()
        castPlayer = CastPlayer(castContext).apply {
            setSessionAvailabilityListener(
                CastSessionAvailabilityListener(this, this@Cast)
            )
        }
    }

    fun forceStop() {
        castPlayer?.apply {
            stop()
            release()
        }
    }

    fun getCastInterface(): CastInterface? {
        return castInterface
    }

    fun initializeCast(channel: ChannelData) {
        // Example: with no player yet or a player in STATE_IDLE, a new player is built; the same
        // channel (by equals) on an active player only fires onCastReady; a different channel
        // replaces the media item and calls prepare().
        if (castPlayer == null || castPlayer?.playbackState == Player.STATE_IDLE) {
            this.channel = channel
            setCastQueueItem(channel)
        } else if (this.channel != null && this.channel == channel) {
            castInterface?.onCastReady()
        } else {
            this.channel = channel
            // castPlayer is non-null here because the first branch handled null.
            castPlayer!!.setMediaItem(getMediaItem(channel))
            castPlayer!!.prepare()
        }
    }

    fun isLoading(): Boolean {
        // Reads the companion singleton rather than this instance. CONNECTING and CONNECTED both
        // count, and the result is false when no instance exists.
        return cast?.castContext?.castState == CastState.CONNECTING
                || cast?.castContext?.castState == CastState.CONNECTED
    }

    fun isPlaying(): Boolean {
        return cast?.castPlayer?.isPlaying ?: false
    }

    fun setCastInterface(castInterface: CastInterface?) {
        this.castInterface = castInterface
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var cast: Cast? = null

        /**
         * The context argument matters only on the first call; later calls return the existing
         * instance unchanged.
         */
        fun getInstance(context: Context): Cast {
            if (cast == null) {
                cast = Cast(context.applicationContext)
            }

            return cast!!
        }

        fun isInitialized(): Boolean {
            return cast != null
        }
    }
}
