/*
 * Declares a contract for a playback wrapper around ExoPlayer, set up through initPlayer, that
 * exposes the underlying player and its track selector as nullable values.
 */
package alnera.ru.ctv.ui.player.core

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import alnera.ru.domain.models.config.TeleportData

interface AbstractPlayer {
    fun initPlayer(context: Context, titleUrl: String, speedTest: Boolean, channelName: String, teleportData: TeleportData)
    fun getExoPlayer(): ExoPlayer?
    fun getExoPlayerTrackSelector(): DefaultTrackSelector?
    fun buffering()
    fun addListener(listener: Player.Listener)
    /**
     * seekToDefaultPosition defaults to false, so callers may pass only the first two flags.
     */
    fun trySetPlayWhenReady(playWhenReady: Boolean, reinitsEnable: Boolean, seekToDefaultPosition: Boolean = false)
    fun getPlayWhenReady():Boolean
    fun getExoPlayerRendererType(trackIndex: Int): Int
    fun release()
}
