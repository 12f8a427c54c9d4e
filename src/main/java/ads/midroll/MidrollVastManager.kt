/*
 * Runs one midroll ad slot: it shows loaded ads, keeps resuming between ads while time remains,
 * and falls back to a stub player or an ad-as-stub load when the ad list runs out.
 * MidrollAdListener and the listeners attached here call back into resumePlaying and
 * onAdListEnded, which decide whether showAds runs again. Shared flags such as needsShowStart,
 * adHolderReady and adAsStubLoadingStarted gate each step and are reset in onVastAdsFinished.
 * Times are in milliseconds, except durationNextAd, which is held in seconds.
 */
package ads.midroll

import ads.base.BaseAdManager
import ads.holder.StubAdHolder
import ads.instream.ui.AdLayoutPair
import ads.stub.StubPlayer
import ads.video.VideoAdHolder
import android.content.Context
import android.os.Handler
import android.widget.RelativeLayout
import callbacks.AdCallbacks
import callbacks.LifecycleCallbacks
import dat.sdk.library.configurator.data.ExtendedEventParams
import dat.sdk.library.configurator.enums.AdType

class MidrollVastManager(
    context: Context, callback: AdCallbacks?, layout: RelativeLayout,
    type: AdType, layoutPair: AdLayoutPair
) : BaseAdManager(context, layout, type, layoutPair), LifecycleCallbacks {

    var midrollHandler: Handler? = null
    var midrollRunnable: MidrollTimerRunnable? = null
    var stubHandler: Handler? = null
    var stubRunnable: Runnable? = null
    var durationNextAd: Long = 0
    var stubPlayer: StubPlayer? = null
    var durationMidroll: Long = 0
    var totalDurationOver: Long = 0
    /**
     * Sum of the durations reported by onVastViewLoad; onAdListEnded passes it truncated to an Int
     * when the ad-as-stub is loaded.
     */
    var accumulatedDuration = 0.0
    var startTime: Long = 0
    val midrollCallback: AdCallbacks? = callback
    var needsShowStart = true
    var isShowPending = true
    var isAdStopped = false
    var adsAsStubAvailable = false
    var adAsStubLoadingStarted = false
    var adAsStubUrl = ""
    var adListEnded = false
    var adAsStubPosition = -1
    var isInAdBlock = false

    /**
     * VAST tag URL for this midroll.
     */
    override val vastUrl: String
        get() = VastUrlBuilder.getUrl(
            adConfig,
            adCounter.get(),
            adBreakCount,
            durationMidroll / 1000,
            adParams
        )

    /**
     * A failed block also ends any ad-as-stub load in progress and marks the stub unavailable
     * before the failure is forwarded.
     */
    override fun onAdBlockFailure(adType: AdType) {
        if (adAsStubLoadingStarted) {
            adAsStubLoadingStarted = false
            adsAsStubAvailable = false
        }
        if (midrollCallback != null) {
            (midrollCallback as AdsController).adListener.onAdBreakFailed(adType)
        }
    }

    /**
     * Shows the loaded ads and returns whether any were started.
     */
    override fun showAds(): Boolean {
        // Only the first show after a reset marks the stub player started and schedules the
        // midroll timer one second later; onVastAdsFinished sets needsShowStart back to true.
        if (needsShowStart) {
            stubPlayer?.started = true
            val handler = midrollHandler
            if (handler != null) {
                midrollRunnable?.let { handler.postDelayed(it, 1000L) }
            }
            needsShowStart = false
        }
        var started = false
        // A successful show consumes adHolderReady, so a second call with no newly attached holder
        // goes to onNoAdsToShow.
        if (useAdsManagers) {
            if (adHolderReady) {
                if (midrollCallback != null) {
                    (midrollCallback as AdsController).isShowingAds = true
                }
                showManagerAds(primaryManagerReady, secondaryManagerReady)
                started = true
                adHolderReady = false
            } else {
                onNoAdsToShow()
            }
        } else if (hasLoadedAds && adHolderReady) {
            if (midrollCallback != null) {
                (midrollCallback as AdsController).isShowingAds = true
            }
            showLoadedAds(firstAd, secondAd)
            started = true
            adHolderReady = false
        } else {
            onNoAdsToShow()
        }
        if (!started) {
            if (midrollCallback != null) {
                (midrollCallback as AdsController).isShowingAds = false
            }
        }
        return started
    }

    /**
     * Resets the midroll state once the VAST ads have finished.
     */
    override fun onVastAdsFinished() {
        accumulatedDuration = 0.0
        adListEnded = false
        adAsStubLoadingStarted = false
        pendingPrimaryAd = null
        pendingSecondaryAd = null
        val player = stubPlayer
        if (player != null) {
            player.started = false
            val videoView = player.videoView
            if (videoView != null) {
                videoView.pause()
            }
            player.suspendPlayback()
        }
        if (midrollCallback != null) {
            (midrollCallback as AdsController).onAdsFinished()
        }
        if (adContainer != null) {
            clearAdViews()
            adContainer!!.removeAllViews()
        }
        needsShowStart = true
        if (adAsStubUrl.isNotEmpty()) {
            adsAsStubAvailable = true
        }
        // The pending timer and stub runnables are removed so neither runs after this reset;
        // exceptions from the removal are only printed.
        if (midrollHandler != null && midrollRunnable != null) {
            try {
                midrollHandler!!.removeCallbacks(midrollRunnable!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (stubHandler != null && stubRunnable != null) {
            try {
                stubHandler!!.removeCallbacks(stubRunnable!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun attachStubListener(stubAdHolder: StubAdHolder) {
        stubAdHolder.stubView.callbacks = MidrollAdListener(this)
        adHolderReady = true
    }

    /**
     * Prepares the stub player for the time left: 12001 ms becomes 13000 and 12000 stays 12000.
     * When links are pending, the first stub plays at once, and isWaitingForStub is cleared only
     * if that start succeeded.
     */
    fun initStubPlayer(l: Long, eventParams: ExtendedEventParams?) {
        val player = stubPlayer!!
        player.isInitialized = false
        if (player.videoView == null) {
            player.createVideoView()
        }
        // Duration is rounded up to whole seconds.
        player.setDuration((l + 999L) / 1000L * 1000L)
        player.eventParams = eventParams
        if (player.hasPendingLinks()) {
            player.isStubShown = false
            if (player.playFirstStub()) {
                player.isWaitingForStub = false
            }
        }
        isShowPending = true
    }

    fun notifyPlaybackState(playing: Boolean) {
        if (midrollCallback != null) {
            (midrollCallback as AdsController).onPlaybackStateChanged(playing)
        }
        // Resumed playback ends the ad-as-stub loading phase, which lets onAdListEnded start
        // another load.
        if (playing && adAsStubLoadingStarted) {
            adAsStubLoadingStarted = false
        }
    }

    fun isAllowTime(): Boolean {
        // Passes while the next ad plus the overrun fits into the midroll. With 30000 ms against
        // 20 s plus 5000 ms, 5000 is left and it passes; a 30 s ad leaves -5000 and fails. Exactly
        // zero passes.
        return durationMidroll - (durationNextAd * 1000 + totalDurationOver) >= 0
    }

    fun resumePlaying() {
        var isGoogleAdOnScreen = false
        // Only one active holder is deactivated, with the primary checked first;
        // isGoogleAdOnScreen is true only when the primary one was active.
        if (primaryAdHolder != null && primaryAdHolder!!.isActive) {
            setAdHolderActive(primaryAdHolder!!, false)
            isGoogleAdOnScreen = true
        } else if (secondaryAdHolder != null && secondaryAdHolder!!.isActive) {
            setAdHolderActive(secondaryAdHolder!!, false)
        }
        notifyPlaybackState(false)
        // Another round runs only while an ad has started, time remains, and some source can still
        // supply an ad; the stub then gets the time left since startTime.
        if (isAdStarted && isAllowTime() && (hasAvailableAds() || !adListEnded || adsAsStubAvailable)) {
            showAds()
            initStubPlayer(
                durationMidroll - (System.currentTimeMillis() - startTime),
                createEventParams(isGoogleAdOnScreen)
            )
        } else {
            val videoStub = stubPlayer!!
            // Otherwise a started stub with pending links resumes its video; without one, the
            // controller closes the ads.
            if (videoStub.hasPendingLinks() && videoStub.started) {
                clearAdViews()
                videoStub.resumeVideoView2()
            } else if (midrollCallback != null) {
                (midrollCallback as AdsController).closeAds()
            }
        }
    }

    override fun onVastViewLoad(s: String, d: Double) {
        accumulatedDuration += d
    }

    override fun attachAdListeners(videoAdHolder: VideoAdHolder) {
        val eventListener = MidrollAdEventListener(
            this, primaryManagerReady, secondaryManagerReady, videoAdHolder
        )
        videoAdHolder.eventListener = eventListener
        // Both listeners are kept on the holder and registered with its ads manager, and they
        // capture the ready flags as they stand at this call.
        videoAdHolder.adsManager.addAdEventListener(eventListener)
        val errorListener = MidrollAdErrorListener(this, primaryManagerReady, secondaryManagerReady)
        videoAdHolder.errorListener = errorListener
        videoAdHolder.adsManager.addAdErrorListener(errorListener)
    }

    fun setAdAsStubUrl(url: String) {
        if (url.isNotEmpty()) {
            adsAsStubAvailable = true
            adAsStubUrl = url
        }
    }

    override fun onAdListEnded() {
        if (!adListEnded) {
            adListEnded = true
        }
        // Loading starts only when an ad-as-stub exists and none is loading yet; resumed playback,
        // a block failure or onVastAdsFinished clears adAsStubLoadingStarted again.
        if (!adsAsStubAvailable || adAsStubLoadingStarted) {
            return
        }
        adAsStubLoadingStarted = true
        loadAdAsStub(
            adAsStubUrl,
            durationMidroll / 1000,
            accumulatedDuration.toInt(),
            adAsStubPosition
        )
    }

    override fun onVastViewPlay(s: String) {
    }

    override fun onVastViewPause(s: String) {
    }

    override fun onVastViewCreativeLoaded(s: String) {
    }

    override fun onVastViewStop(s: String) {
    }

    override fun onStart() {
        // When isShowPending is false, this start only re-arms it and returns; otherwise the
        // controller closes the ads.
        if (!isShowPending) {
            isShowPending = true
            return
        }
        if (midrollCallback != null) {
            (midrollCallback as AdsController).closeAds()
        }
    }

    override fun onStop() {
        isAdStopped = true
    }


}
