/*
 * Runs a pre-roll ad block on top of BaseVastManager, coordinating up to two VAST holders, a
 * player and a stub player, and reporting progress to an AdEventListener. attachVastListeners and
 * attachPlayerListener wire PrerollAdEventListener, PrerollAdErrorListener and
 * PrerollPlayerListener back to this object. Shared flags (canStartAds, firstStartPending,
 * adBlockActive, adsCount, adIndex and the ready and loaded flags) decide what runs next.
 * tryShowAds is the hub: it shows loaded vast ads first and player ads second, and otherwise ends
 * the block through vastAdsHasFinished. prepareNextAd and resumePlayingProcedure advance or
 * recover the block by counting down adsCount.
 */
package preroll

import android.content.Context
import android.widget.RelativeLayout
import dat.sdk.library.configurator.enums.AdType
import dat.sdk.library.configurator.enums.TrackerEnum
import ima.VastHolder
import listener.AdEventListener
import manager.BaseVastManager
import player.PlayerManager
import tracking.Tracker
import ads.instream.ui.AdLayoutPair
import ads.stub.StubPlayer
import callbacks.LifecycleCallbacks

/**
 * VastManager class manages VAST and extends [BaseVastManager]
 */
class PrerollVastManager2(
    context: Context,
    adsListener: AdEventListener,
    layout: RelativeLayout,
    type: AdType,
    adLayout: AdLayoutPair
) : BaseVastManager(context, layout, type, adLayout), LifecycleCallbacks {

    val adsListener: AdEventListener = adsListener

    lateinit var stubPlayer: StubPlayer
    var stubPlayerStarted = false

    override fun onStabPlayingComplete() {
        // When the stub finishes, ads are reported as not playing only if nothing is loaded.
        // tryShowAds then either shows what is loaded or ends the block.
        if (!vastManagerLoaded && !firstVastLoaded && !secondVastLoaded) {
            notifyAdsPlaying(false)
        }
        tryShowAds()
    }

    override fun adBlockFailure(type: AdType) {
        adsListener?.adBlockFailure(type)
    }

    override fun vastViewOnCreativeLoaded(adType: String) {
        // A loaded creative stops a running stub; if no stub started, the block is started
        // directly with vastNumber true.
        if (stubPlayerStarted) {
            stubPlayer.stop()
        } else {
            startPrerollAds(true)
        }
    }

    override fun vastViewOnLoad(adType: String, playhead: Double) = Unit

    override fun attachVastListeners(vastManager: VastHolder) {
        vastManager.run {
            // The listeners receive copies of the ready flags at attach time, so later changes to
            // firstAdsReady or secondAdsReady are not seen by them.
            vastActionListener = PrerollAdEventListener(
                this@PrerollVastManager2,
                this@PrerollVastManager2.firstAdsReady,
                this@PrerollVastManager2.secondAdsReady
            )
            adsManager.addAdEventListener(vastActionListener)
            vastErrorListener = PrerollAdErrorListener(
                this@PrerollVastManager2,
                this@PrerollVastManager2.firstAdsReady,
                this@PrerollVastManager2.secondAdsReady
            )
            adsManager.addAdErrorListener(vastErrorListener)
        }
    }

    override fun attachPlayerListener(playerManager: PlayerManager) {
        val listener = PrerollPlayerListener(this)
        playerManager.player.listener = listener
        // tryShowAds shows nothing unless isPlayingVast is true.
        isPlayingVast = true
    }

    override fun onStubPlayingStart() {
        // The guard makes the playing notice and adVideoStarted fire once for as long as
        // stubPlayerStarted stays true.
        if (!stubPlayerStarted) {
            notifyAdsPlaying(true)
            stubPlayerStarted = true
            adsListener?.adVideoStarted(adType)
        }
    }

    override fun vastViewOnStop(adType: String) {}

    fun startPrerollAds(vastNumber: Boolean) {
        // canStartAds makes this a one-shot: it is cleared at the end, so later creative starts do
        // nothing until the flag is set again. The block start is tracked only while
        // firstStartPending is still set.
        if (canStartAds.get()) {
            if (firstStartPending.get()) {
                firstStartPending.set(false)
                Tracker.track(TrackerEnum.CLIENT_AD_BLOCK_START, buildEventParams(vastNumber))
            }
            adsListener?.onAdBlockStarted(true)
            adsListener?.adVideoStarted(super.adType)
            when {
                firstAdsReady -> BaseVastManager.setVastPlaying(firstVast, true)
                secondAdsReady -> BaseVastManager.setVastPlaying(secondVast, true)
            }
            prepareNextAd()
            canStartAds.set(false)
            firstStartPending.set(false)
        }
    }

    override fun onStubPlayingStop() {
        adsListener.adBlockCancelled(adType)
        // The cancel is always reported, but the block ends here only if the stub never started
        // and no vast is loaded.
        if (!stubPlayerStarted && firstVast?.isLoaded != true && secondVast?.isLoaded != true) {
            vastAdsHasFinished()
        }
    }

    override fun vastViewOnPause(adType: String) {}

    fun notifyAdsPlaying(listenerAdsCompleted: Boolean) {
        adsListener?.onAdsPlaying(listenerAdsCompleted)
    }

    override fun vastViewOnPlay(adType: String) = Unit

    override fun buildVastUrl(): String {
        // The request index and adIndex go into the URL, so the adIndex++ in prepareNextAd changes
        // the next request.
        return urlProvider.getUrl(adType, vastRequestIndex.get(), adIndex, 0, "")
    }

    override fun tryShowAds(): Boolean {
        // Vast ads take priority over player ads. If isPlayingVast is false, adsCount is 0, or
        // nothing is loaded, the block ends and false is returned.
        if (isPlayingVast && adsCount > 0) {
            when {
                vastManagerLoaded -> {
                    showVastAds(firstAdsReady, secondAdsReady)
                    return true
                }
                playerAdsLoaded -> {
                    showPlayerAds(firstPlayerAdReady, secondPlayerAdReady)
                    return true
                }
            }
        }
        vastAdsHasFinished()
        return false
    }

    override fun vastAdsHasFinished() {
        adsListener?.let {
            // The block end is tracked and the listener notified before the container releases its
            // ads and drops its views.
            Tracker.trackAdBlock(TrackerEnum.CLIENT_AD_BLOCK_END, adBlockParams)
            it.vastAdsPlayingFinish()
        }
        adContainer?.run {
            releaseAds()
            removeAllViews()
        }
    }

    fun resumePlayingProcedure() {
        // With ads left, the playing player is paused (the first one preferred) and tryShowAds
        // chooses what follows; with none left, the block is ended.
        if (adsCount > 0) {
            if (firstPlayer?.isPlaying == true) {
                BaseVastManager.setPlayerPlaying(firstPlayer, false)
            } else if (secondPlayer?.isPlaying == true) {
                BaseVastManager.setPlayerPlaying(secondPlayer, false)
            }
            notifyAdsPlaying(false)
            tryShowAds()
        } else {
            notifyAdsPlaying(false)
            vastAdsHasFinished()
        }
    }

    fun prepareNextAd() {
        // Inside an active block, the current vast is finished and adsCount counted down. For
        // example, adsCount 3 becomes 2 and loadNextAd runs, while 1 becomes 0 and no load
        // follows. Outside a block, everything is stopped, ended and reset.
        if (adBlockActive) {
            finishVast()
            isAdShowing = false
            vastManagerLoaded = false
            adIndex++
            if (--adsCount > 0) {
                loadNextAd()
            }
            notifyAdsPlaying(true)
        } else {
            stopPlayers()
            stopVasts()
            vastAdsHasFinished()
            resetState()
        }
    }
}
