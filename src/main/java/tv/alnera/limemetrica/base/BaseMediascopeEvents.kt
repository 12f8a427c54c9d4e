/*
 * Declares the audience-measurement contract around an ExoPlayer: attaching a player, starting and
 * stopping event sending for a ChannelData, heartbeats, playback and network state, and player
 * modes such as fullscreen, mute and subtitles. Start and stop calls come in pairs. Two activation
 * windows, each set from start and end Long values, are paired with read-only flags.
 */
package tv.alnera.limemetrica.base

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.data.ChannelData

interface BaseMediascopeEvents {

    fun setPlayer(player: ExoPlayer?)
    /**
     * zoneUrls maps each string key to a list of URLs. isLive defaults to false, so a caller that
     * omits it is sending non-live content.
     */
    fun startSendEvents(data: ChannelData, player: ExoPlayer?, zoneUrls: HashMap<String, List<String>>, isLive: Boolean = false)
    fun stopSendEvents()

    fun initVitrinaModule(context: Context, isEnabledContentApi: Boolean, apiUrl: String, hid: String, aid: String, region: String, src: String, isDebug: Boolean, isTv: Boolean, isPurchase: Boolean)
    /**
     * vitrinaActivate, declared below, reads the state that this window sets.
     */
    fun setVitrinaActivate(startDate: Long, endDate: Long)
    val vitrinaActivate: Boolean

    fun onStopAudience()

    fun onStartHeartBeat()
    fun onStopHeartBeat()

    fun playPauseEvent(isPaused: Boolean)
    fun eventNetworkError()
    fun setOnline(isOnline: Boolean, reason: Long)

    fun sendAdStopped()

    fun onStart()
    fun onStop()

    fun sendMediascope(category: String?, action: String?, label: String?)

    fun updateHardId(clientHardId: String)
    fun setUserRegionIso(iso: String)

    fun sendTTABCActivated(isEnabled: Boolean, isTTABCActivated: Boolean, isTTBackMainActivated: Boolean)
    fun setRumEventsUrl(url: String)

    fun setFullScreenMode(isFullScreen: Boolean)
    fun setMuteMode(isMute: Boolean)
    fun setSubtitleMode(isEnabled: Boolean)

    fun setVod(isVod: Boolean, videoId: String)

    /**
     * isMediascopeActivated is the read-only counterpart of this window.
     */
    fun setMediascopeActivate(startDate: Long, endDate: Long)
    val isMediascopeActivated: Boolean
}
