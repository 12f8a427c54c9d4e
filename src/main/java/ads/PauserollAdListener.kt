/*
 * Forwards pauseroll ad SDK events to the manager's adCallbacks and tracks pauserollPlaying,
 * pauserollStarted and pauserollNeedsClose. The first playback change blocks content and reports
 * the ad active, whether it is a play or a pause. A finish resets the flags and the play state,
 * unblocks content, then marks the midroll manager ready.
 */
package ads

import dat.sdk.library.configurator.enums.AdType
import listeners.AdEventListener

class PauserollAdListener(private val ads: AdsManager2) : AdEventListener {
    override fun onRequestStarted() {
        super.onRequestStarted()
    }

    override fun onRequestEnded() {
        super.onRequestEnded()
    }

    override fun onAdStart(adType: AdType) {
        super.onAdStart(adType)
    }

    override fun onAdComplete(adType: AdType) {
        ads.adCallbacks?.onAdComplete(adType)
    }

    override fun setBlockPlaying(blocked: Boolean) {
        nonLinearLog("Pauseroll block playing = $blocked")
        ads.adCallbacks?.setPauserollBlocked(blocked)
    }

    override fun onAdError(adType: AdType) {
        ads.adCallbacks?.onAdError(adType)
    }

    override fun onPlaybackChanged(play: Boolean) {
        if (!ads.pauserollPlaying) {
            ads.pauserollPlaying = true
            setBlockPlaying(true)
            ads.adCallbacks?.setAdActive(true, AdType.PAUSE_ROLL)
        }
        if (play) {
            ads.setPlayState(4)
            // Set on every play event and cleared only by onPlaybackFinished.
            ads.pauserollStarted = true
            nonLinearLog("Playing pauseroll.")
        }
    }

    override fun onPlaybackFinished(isNeedSendCloseAd: Boolean) {
        nonLinearLog(
            ">>> MainAdsManager.PauserollAdsManager vastAdsPlayingFinish(), " +
            "isNeedSentCloseAd ? $isNeedSendCloseAd")
        ads.adCallbacks?.setAdActive(false, AdType.PAUSE_ROLL)
        ads.pauserollStarted = false
        ads.pauserollNeedsClose = false
        ads.setPlayState(0)
        nonLinearLog("Finish pauseroll.")
        if (isNeedSendCloseAd) {
            // This goes through the pauseroll manager's listener, so it runs independently of the
            // pauserollPlaying guard below.
            ads.pauserollHolder.manager?.adsListener?.setBlockPlaying(false)
        }
        if (ads.pauserollPlaying) {
            ads.pauserollPlaying = false
            setBlockPlaying(false)
        }
        // Marking midrolls ready is the last step, after pauseroll state is fully reset.
        ads.midrollHolder.manager?.ready = true
    }
}
