/*
 * The methods without a body must be implemented: volume, player view visibility, the
 * configuration result and ad playback. The defaulted ones cover logging, tracker events,
 * readiness of the first media, playback of each roll's block, list end and block failure. Every
 * AdType argument may be null.
 */
package nsk.ads.sdk.interfaces

import dat.sdk.library.configurator.enums.AdType
import dat.sdk.library.configurator.enums.TrackerEnum

/**
 * The NSK SDK's callbacks to the app. Those with a body are optional.
 */
interface NskAdsExtendedListener {
    fun setVolume(volume: Float)
    fun setPlayerViewVisibility(visibility: Int)
    fun onConfigurationDone()
    fun onConfigurationError(s: String)
    fun onAdsPlaying(isPlaying: Boolean, adType: AdType?)

    fun addLog(s: String) {}

    fun onEvent(trackerEnum: TrackerEnum?, url: String?) {}

    fun onFirstMediaReady() {}

    fun onPreRollBlockPlaying(playing: Boolean) {}

    fun onPauseRollBlockPlaying(playing: Boolean) {}

    fun onPauseRollBlockReadyToPlay() {}

    fun onMidrollBlockPlaying(playing: Boolean) {}

    fun adListEnded(adType: AdType?) {}

    fun adBlockFailure(adType: AdType?) {}
}
