/*
 * Maps player callbacks for a PrerollVastManager2 onto its ad block flow. Errors, stops and
 * cancels go to resumePlayingProcedure. Skip and close tear the block down, and completion either
 * advances to the next ad or tears the block down, depending on adBlockActive.
 */
package preroll

import dat.sdk.library.configurator.enums.TrackerEnum
import playback.PlayerListener
import tracking.Tracker

class PrerollPlayerListener(
    val vastManager: PrerollVastManager2,
) : PlayerListener {

    override fun onPlaybackError() {
        vastManager.resumePlayingProcedure()
    }

    override fun onLoadError() {
        vastManager.resumePlayingProcedure()
    }

    override fun onPlaybackStopped() {
        vastManager.resumePlayingProcedure()
    }

    override fun onSkipped() {
        vastManager.run {
            // A skip is ignored unless an ad is on screen. Otherwise players and vasts are
            // stopped, the block is ended and reset, and the listener is told ads were closed.
            if (isAdShowing) {
                stopPlayers()
                stopVasts()
                vastAdsHasFinished()
                resetState()
                adsListener?.onAdsClosed()
            }
        }
    }

    override fun onPlaybackCompleted() {
        vastManager.apply {
            // This mirrors prepareNextAd for player ads. For example, adsCount 2 becomes 1 and
            // loadNextAd runs, while 1 becomes 0 and nothing more loads. In both cases ads are
            // still reported as playing.
            if (adBlockActive) {
                isAdShowing = false
                playerAdsLoaded = false
                adIndex++
                if (--adsCount > 0) {
                    loadNextAd()
                }
                vastManager.notifyAdsPlaying(true)
            } else {
                stopPlayers()
                stopVasts()
                vastAdsHasFinished()
                vastManager.resetState()
            }
        }
    }

    override fun onPlaybackCancelled() {
        vastManager.resumePlayingProcedure()
    }

    override fun onPlaybackStarted() {
        // Only the first start of the block is tracked and announced; clearing firstStartPending
        // afterwards prevents repeats.
        if (vastManager.firstStartPending.get()) {
            Tracker.track(TrackerEnum.CLIENT_AD_BLOCK_START, null)
            vastManager.adsListener?.onAdBlockStarted(true)
            vastManager.tryShowAds()
            vastManager.firstStartPending.set(false)
        }
    }

    override fun onClosed() {
        vastManager.run {
            stopPlayers()
            stopVasts()
            vastAdsHasFinished()
            resetState()
            adsListener?.onAdsClosed()
        }
    }

}
