/*
 * Receives ad events from the midroll's ad views and passes them to the MidrollVastManager it was
 * built with. Each single ad that ends, fails, is skipped or is clicked hands control back through
 * resumePlaying. The end of a break either requests the next break or tears the whole session
 * down.
 */
package ads.midroll

import ads.core.AdEventCallbacks
import dat.sdk.library.configurator.enums.TrackerEnum
import valvovia.adevents.AdEventCallbacksDefaults
import tracking.Tracker

class MidrollAdListener(val midrollManager: MidrollVastManager) :
    AdEventCallbacks {
    override fun onStubAdsFinished() {
        midrollManager.stopStubPlayback()
        midrollManager.finishAdSession()
        val midrollCallback = midrollManager.midrollCallback
        if (midrollCallback != null) {
            (midrollCallback as AdsController).onAdsCompleted(true)
        }
    }

    override fun onAdBreakStarted() {
        AdEventCallbacksDefaults.onAdBreakStarted(this)
    }

    override fun onAdReady() {
        AdEventCallbacksDefaults.onAdReady(this)
    }

    override fun updateDurationNextAd(l: Long) {
        // The incoming value is in milliseconds and is stored in seconds; 15500 becomes 15 because
        // Long division truncates.
        midrollManager.durationNextAd = l / 1000L
    }

    override fun onAdLoadingError2() {
        midrollManager.resumePlaying()
    }

    override fun onAdSkipped2() {
        midrollManager.resumePlaying()
    }

    override fun onAdClicked2() {
        midrollManager.resumePlaying()
    }

    override fun onAdCompleted2() {
        midrollManager.resumePlaying()
    }

    override fun onAdBreakFinished() {
        // The flag is cleared before tracking, so a repeated break end sends the two events only
        // once.
        if (midrollManager.adBlockStartPending.get()) {
            midrollManager.adBlockStartPending.set(false)
            Tracker.track(TrackerEnum.CLIENT_AD_BLOCK_START, null)
            midrollManager.isInAdBlock = false
            Tracker.track(
                TrackerEnum.CONTENT_END,
                null
            )
        }
        // While more breaks are wanted, flags are reset, the break counter grows and the next ads
        // are requested instead of finishing.
        if (midrollManager.continueAdBreaks) {
            midrollManager.isAdStarted = true
            midrollManager.isAdShowing = false
            midrollManager.hasLoadedAds = false
            midrollManager.adBreakCount++
            midrollManager.requestNextAds()
            midrollManager.notifyPlaybackState(true)
            return
        }
        midrollManager.resetPrimaryAds()
        midrollManager.resetSecondaryAds()
        midrollManager.onVastAdsFinished()
        midrollManager.finishAdSession()
    }
}
