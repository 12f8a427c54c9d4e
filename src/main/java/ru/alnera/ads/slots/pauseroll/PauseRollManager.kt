/*
 * Runs the pause-roll ad slot. It decides whether a cached full-screen ad may start when a pause
 * slot opens, starts it, and shows or hides the video container as the player reports its state.
 * Cache states come in through a flow collected in init, and initPauseRoll sends each slot event
 * either to openSlotLogic or to a bad-slot report. The isInitialed flag links the two halves. It
 * is set only when openSlotLogic starts a cached player, and endToPlaying clears it, so player
 * callbacks outside that window are ignored.
 */
package ru.alnera.ads.slots.pauseroll

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.slotsPatterns.PostRollDataPattern
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.slots.base.managerstate.NextEndAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextPlayAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextReadyAdManagerState
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.SharedPref
import ru.alnera.ads.utils.Timeout
import ru.alnera.ads.utils.TypeSdk
import ru.alnera.ads.utils.WebViewValidator

/**
 * Fixes the block place to BlockPalace.PAUSE for the base manager and passes every other argument
 * through unchanged.
 */
class PauseRollManager(
    appCompatActivity: AppCompatActivity,
    scope: CoroutineScope,
    repositoryManager: RepositoryManager,
    videoAdContainer: RelativeLayout?,
    language: String,
    cacheStore: CacheStore,
    adsLabel: String,
    adsButton: String,
    disableButtonListener: View.OnClickListener,
    showDisableAdsButton: Boolean
) : AdsManager(
    appCompatActivity,
    scope,
    repositoryManager,
    videoAdContainer,
    language,
    cacheStore,
    BlockPalace.PAUSE,
    adsLabel,
    adsButton,
    disableButtonListener,
    showDisableAdsButton
) {

    /**
     * Must be true before PlayerAction.START is sent, otherwise the playing states that start
     * triggers are dropped by the guard in onPlayingStateChange.
     */
    private var isInitialed: Boolean = false

    init {
        // Collects for as long as managerScope lives and forwards each cache state to
        // onCacheStateChange.
        managerScope.launch {
            cacheStore.cacheStateFlow.collect { cacheState ->
                onCacheStateChange(cacheState)
            }
        }
    }

    /**
     * Holds the default pattern until initPauseRoll replaces it. Its videoAdTimeoutMill feeds the
     * non-interstitial timeout check, and its showDisableAdsButton feeds the container layout.
     */
    private var pauseRollDataPattern: PostRollDataPattern = PostRollDataPattern()

    override suspend fun loadAdsFromSlot(): Flow<List<FullScreenBlock>>? {
        // Pause rolls draw only on the repository's not-targeted ads.
        return repositoryManager.getNotTargetAds()
    }

    override suspend fun loadVitrinaAdsFromSlot(): List<FullScreenBlock>? {
        // This slot never supplies vitrina ads.
        return emptyList()
    }

    override fun onAdIndexFilled() {}

    override fun onCacheStateChange(cacheState: AdState.CacheState) {
        when (cacheState) {
            is AdState.CacheState.Done -> {
                // Tells the record player it can play once a cache load finishes; every other
                // cache state is ignored.
                recordAdPlayer.readyToPlay()
            }
            else -> {}
        }
    }

    override fun onPlayingStateChange(playingState: AdState.PlayingState) {
        // Drops states while no pause roll started by this manager is active.
        if (!isInitialed) return
        AdsLogger.i("ads_PAUSE_roll_manager", "playingState: " + playingState)
        when (playingState) {
            is AdState.PlayingState.Idle -> {
                // Don't add any logic
            }

            is AdState.PlayingState.CallStartToPlaying -> {
                changeState(NextReadyAdManagerState())
            }

            is AdState.PlayingState.StartPlaying -> {
                changeState(NextPlayAdManagerState())
                // The container change is posted to the main looper because it touches views.
                Handler(Looper.getMainLooper()).post {
                    showAdContainer()
                }
            }

            is AdState.PlayingState.Resume -> {
                changeState(NextPlayAdManagerState())
            }

            is AdState.PlayingState.Pause -> {
                // Don't add any logic
            }

            is AdState.PlayingState.Error -> {
                // Error and Done both end playback the same way.
                endToPlaying()
            }

            is AdState.PlayingState.Done -> {
                endToPlaying()
            }

            is AdState.PlayingState.Event -> {
                // Don't add any logic
            }
        }
    }

    override fun openSlotLogic(timeOfPreviousAd: Int, typeSlotEvent: TypeSlotEvent?) {
        currentNameState = "IDLE_NAME"
        // A subscriber gets a SUBSCRIPTION bad slot, and nothing else runs.
        if (SharedPref.loadSubscription(appCompatActivity)) {
            badSlot(BadSlotCause.SUBSCRIPTION, BlockPalace.PAUSE)
        } else if (WebViewValidator.isWebViewAvailable(appCompatActivity.applicationContext)) {
            // The counter increases for every slot that passes the WebView check, whether or not
            // an ad ends up showing.
            Timeout.incrementSlotCounter()
            var opportunityShowAd = false
            val cacheAdPlayer = cacheStore.cacheAdPlayer
            if (cacheAdPlayer != null) {
                // Interstitial SDK ads are timed from the previous ad, while other ads use the
                // pattern's video timeout.
                if (TypeSdk.isInterstitialSdk(cacheAdPlayer.fullScreenBlock.typeSdk)) {
                    opportunityShowAd = Timeout.hasInterstitialTimeoutPassed(timeOfPreviousAd)
                } else {
                    opportunityShowAd =
                        Timeout.hasVideoAdTimeoutPassed(pauseRollDataPattern.videoAdTimeoutMill)
                }
                if (opportunityShowAd) {
                    // If the timeout has passed but the cached player is not Done, the slot is
                    // still reported good. Nothing starts and isInitialed stays false.
                    if ((cacheAdPlayer.playerState.currentState.value is AdState.CacheState.Done)) {
                        // The order matters: install the player, set the flag, copy dataSlot, then
                        // send START.
                        recordAdPlayer.installPlayer(cacheAdPlayer, true)
                        isInitialed = true
                        cacheAdPlayer.dataSlot = dataSlot
                        cacheAdPlayer.setActionPlayer(PlayerAction.START, BlockPalace.PAUSE)
                    }
                    goodSlot(BlockPalace.PAUSE)
                } else {
                    badSlot(BadSlotCause.TIMEOUT, BlockPalace.PAUSE)
                }
            } else {
                // When nothing is cached, the slot counts as good and ends at once with false.
                // endPlaybackAndHide ends with true instead.
                goodSlot(BlockPalace.PAUSE)
                changeState(NextEndAdManagerState(false))
            }
        } else {
            badSlot(BadSlotCause.NOT_WEB_VIEW, BlockPalace.PAUSE)
        }
    }

    fun initPauseRoll(
        pauseRollDataPattern: PostRollDataPattern,
        timeOfPreviousAd: Int,
        typeSlotEvent: TypeSlotEvent.PauseRoll
    ) {
        this.pauseRollDataPattern = pauseRollDataPattern
        // VOD, ARCHIVE and DEFAULT slots open the slot logic. The kids variants report UNAVAILABLE
        // and the demo variants report DEMO. IDLE, NSK and DAT slots do nothing and report
        // nothing.
        when (typeSlotEvent.propertySlotEvent) {
            PropertySlotEvent.IDLE_SLOT -> {
            }

            PropertySlotEvent.NSK_SLOT -> {
            }

            PropertySlotEvent.VOD_SLOT -> {
                openSlotLogic(timeOfPreviousAd)
            }

            PropertySlotEvent.ARCHIVE_SLOT -> {
                openSlotLogic(timeOfPreviousAd)
            }

            PropertySlotEvent.DEFAULT_SLOT -> {
                openSlotLogic(timeOfPreviousAd)
            }

            PropertySlotEvent.KIDS_SLOT -> {
                badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.PAUSE)
            }

            PropertySlotEvent.DEMO_SLOT -> {
                badSlot(BadSlotCause.DEMO, BlockPalace.PAUSE)
            }

            PropertySlotEvent.KIDS_ARCHIVE -> {
                badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.PAUSE)
            }

            PropertySlotEvent.DEMO_ARCHIVE -> {
                badSlot(BadSlotCause.DEMO, BlockPalace.PAUSE)
            }

            PropertySlotEvent.DAT_SLOT -> {
            }
        }
    }

    private fun endToPlaying() {
        // Cleared right away so that states arriving before the posted teardown runs are ignored.
        isInitialed = false
        Handler(Looper.getMainLooper()).post {
            endPlaybackAndHide()
        }
    }

    private fun showAdContainer() {
        videoAdContainer?.let {
            // The container becomes visible even when recordAdPlayer.adContainer is null, in which
            // case it stays empty.
            it.visibility = View.VISIBLE
            it.removeAllViews()
            recordAdPlayer.adContainer?.let { adContainer ->
                adContainer.bringToFront(
                    pauseRollDataPattern.showDisableAdsButton,
                    adsLabel,
                    adsButton
                )
                // Routes the disable-ads button to the base disableAdsClick.
                adContainer.buttonDisableAds?.setOnClickListener { view ->
                    disableAdsClick(view)
                }
                // Because removeAllViews ran first, the container holds only this ad view.
                it.addView(adContainer.adView)
            }
        }
    }

    private fun endPlaybackAndHide() {
        // Drops the player, then hides and empties the container before reporting the end state
        // with true.
        recordAdPlayer.dropPlayingPlayer()
        videoAdContainer?.let {
            it.visibility = View.GONE
            it.removeAllViews()
        }
        changeState(NextEndAdManagerState(true))
    }

}
