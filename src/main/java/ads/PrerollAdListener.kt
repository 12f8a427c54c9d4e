/*
 * Forwards preroll ad SDK events to the manager's adCallbacks. onAdStart reports the preroll
 * active once per preroll. onPlaybackChanged blocks content on the first change and sets the play
 * state on plays. onPlaybackFinished clears prerollStarted, prerollNeedsClose, prerollPlaying and
 * the play state, unblocks content, then marks the midroll manager ready.
 */
package ads

import dat.sdk.library.configurator.enums.AdType
import listeners.AdEventListener

class PrerollAdListener(private val ads: AdsManager2) : AdEventListener {
    override fun onRequestStarted() {
        super.onRequestStarted()
    }

    override fun onRequestEnded() {
        super.onRequestEnded()
    }

    override fun onAdStart(adType: AdType) {
        // prerollStarted stays true until onPlaybackFinished, so two onAdStart calls give a single
        // setAdActive(true).
        if (ads.prerollStarted) {
            nonLinearLog(">>> MainAdsManager.PrerollAdsManager prerollVideo ALREADY Started!")
        } else {
            nonLinearLog(">>> MainAdsManager.PrerollAdsManager prerollVideo adVideoStarted() 2, $adType")
            ads.prerollStarted = true
            ads.adCallbacks?.setAdActive(true, AdType.PRE_ROLL)
        }
    }

    override fun onAdComplete(adType: AdType) {
        ads.adCallbacks?.onAdComplete(adType)
    }

    override fun setBlockPlaying(blocked: Boolean) {
        nonLinearLog("Preroll block playing = $blocked")
        ads.adCallbacks?.setPrerollBlocked(blocked)
    }

    override fun onAdError(adType: AdType) {
        ads.adCallbacks?.onAdError(adType)
    }

    override fun onPlaybackChanged(play: Boolean) {
        // Unlike the pauseroll listener, this does not report the ad active, because onAdStart
        // already does.
        if (!ads.prerollPlaying) {
            ads.prerollPlaying = true
            setBlockPlaying(true)
        }
        if (play) {
            ads.setPlayState(4)
            nonLinearLog("Playing preroll.")
        }
    }

    override fun onPlaybackFinished(isNeedSendCloseAd: Boolean) {
        nonLinearLog(
            ">>> MainAdsManager.PrerollAdsManager " +
            "vastAdsPlayingFinish(), isNeedSentCloseAd ? $isNeedSendCloseAd")
        ads.adCallbacks?.setAdActive(false, AdType.PRE_ROLL)
        // Resetting prerollStarted lets the next preroll's onAdStart report the ad active again.
        ads.prerollStarted = false
        ads.prerollNeedsClose = false
        ads.setPlayState(0)
        nonLinearLog("Finish preroll.")
        if (isNeedSendCloseAd) {
            // This reaches the preroll manager's own listener, separately from the prerollPlaying
            // guard that follows.
            ads.prerollHolder.manager?.adsListener?.setBlockPlaying(false)
        }
        if (ads.prerollPlaying) {
            ads.prerollPlaying = false
            setBlockPlaying(false)
        }
        // Midrolls become ready only once the preroll has finished and been cleaned up.
        ads.midrollHolder.manager?.ready = true
    }
}
