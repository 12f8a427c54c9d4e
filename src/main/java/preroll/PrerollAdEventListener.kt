/*
 * Reacts to ad events from one VAST holder by sending tracking events to Tracker and steering a
 * shared PrerollVastManager2. It pauses or resumes the first or second vast, checks each prepared
 * ad against the time left in the ad block, and moves to the next ad once both vasts have stopped
 * being loaded. Every decision reads and writes state held on the manager, such as timeAvailable,
 * loadAttempts, vastManagerLoaded and firstStartPending; the listener itself holds only the
 * manager reference.
 */
package preroll

import com.google.ads.interactivemedia.v3.api.Ad
import dat.sdk.library.configurator.enums.TrackerEnum
import manager.BaseVastManager
import tracking.Tracker
import vast.BaseAdEventListener

/**
 * Preroll event listener for ads playing
 * Passes tracks to [Tracker] and pauses/resumes the vasts of [PrerollVastManager2]
 * which extends from [BaseVastManager]
 *
 * @param vastManager = Object of [PrerollVastManager2]
 * @param isFirst = [Boolean] which indicates playing of first vast
 * @param isSecond = [Boolean] which indicates playing of second vast
 */
class PrerollAdEventListener(
    val vastManager: PrerollVastManager2,
    isFirst: Boolean,
    isSecond: Boolean
) : BaseAdEventListener(isFirst, isSecond) {

    /**
     * Pauses whichever vast is loaded, with the first taking precedence. It then reports ads as
     * not playing and lets tryShowAds pick the next source or end the block.
     */
    override fun onAdInterrupted() {
        vastManager.run {
            if (firstVast?.isLoaded == true) {
                BaseVastManager.setVastPlaying(firstVast, false)
            } else if (secondVast?.isLoaded == true) {
                BaseVastManager.setVastPlaying(secondVast, false)
            }
            notifyAdsPlaying(false)
            tryShowAds()
        }
    }

    override fun onAdsLoaded(duration: Double) {
        vastManager.apply {
            isPlayingVast = true
            // While the first start is still pending, only isPlayingVast is set here, and playback
            // is left to startPrerollAds.
            if (firstStartPending.get()) return
            when {
                // The first vast wins when both are ready; the !! requires a vast to exist
                // whenever its ready flag is set.
                firstAdsReady -> firstVast!!.resume()
                secondAdsReady -> secondVast!!.resume()
            }
        }
    }

    override fun onLog(adEvent: Map<Any?, Any?>) = Unit

    override fun onAdClicked(firstVastLoaded: Boolean) {
        Tracker.track(TrackerEnum.ADVERT_CLICK, vastManager.buildEventParams(firstVastLoaded))
    }

    override fun onAdPrepared(isFirst: Boolean, isSecond: Boolean, ad: Ad) {
        val adDuration = ad.duration
        val adBlockDuration = vastManager.timeAvailable
        // The ad is dropped when it does not fit into the remaining time of the ad block
        if (adBlockDuration < 5) {
            vastManager.vastManagerLoaded = false
            return
        } else if (adDuration > adBlockDuration) {
            vastManager.vastManagerLoaded = false
            vastManager.discardVast()
            return
        } else {
            // A fitting ad resets the retry counter before the manager is told the vast is
            // prepared.
            vastManager.loadAttempts = 0
            vastManager.timeAvailable = adBlockDuration - adDuration
        }
        vastManager.onVastPrepared(isFirst, isSecond)
    }

    override fun onCreativeEnded(vastNumber: Boolean) {
        Tracker.track(TrackerEnum.CLIENT_CREATIVE_END, vastManager.buildEventParams(vastNumber))
    }

    override fun onAllAdsCompleted(vastNumber: Boolean) {
        // Nothing is done when no ads remain in the block.
        if (vastManager.adsCount == 0) return

        val firstVast = vastManager.firstVast
        val firstNotLoaded = firstVast != null && !firstVast.isLoaded
        val secondVast = vastManager.secondVast
        val secondNotLoaded = secondVast != null && !secondVast.isLoaded
        // When the other vast exists but is no longer loaded, the ready vast is marked as playing.
        if (vastManager.firstAdsReady && secondNotLoaded) {
            BaseVastManager.setVastPlaying(firstVast, true)
        } else if (vastManager.secondAdsReady && firstNotLoaded) {
            BaseVastManager.setVastPlaying(secondVast, true)
        }

        // Only when both vasts exist and neither is loaded does the block advance through
        // prepareNextAd. In every other case, including a null vast, ads are reported as playing.
        if (firstNotLoaded && secondNotLoaded) {
            vastManager.prepareNextAd()
        } else {
            vastManager.notifyAdsPlaying(true)
        }
    }

    override fun onAdSkipped(vastNumber: Boolean) {
        Tracker.track(TrackerEnum.CLIENT_AD_BLOCK_SKIP, vastManager.buildEventParams(vastNumber))
    }

    override fun onCreativeStarted(vastNumber: Boolean) {
        Tracker.track(TrackerEnum.CLIENT_CREATIVE_START, vastManager.buildEventParams(vastNumber))
        // Starting a creative also tries to start the block; startPrerollAds acts only while
        // canStartAds is set.
        vastManager.startPrerollAds(vastNumber)
    }

    override fun onFirstQuartile(vastNumber: Boolean) {
        Tracker.track(TrackerEnum.CLIENT_CREATIVE_1Q, vastManager.buildEventParams(vastNumber))
    }

    override fun onMidpoint(vastNumber: Boolean) {
        Tracker.track(TrackerEnum.CLIENT_CREATIVE_2Q, vastManager.buildEventParams(vastNumber))
    }

    override fun onThirdQuartile(vastNumber: Boolean) {
        Tracker.track(TrackerEnum.CLIENT_CREATIVE_3Q, vastManager.buildEventParams(vastNumber))
    }
}
