/*
 * ExitRollManager runs the ad shown on the exit slot. Construction starts the exit-roll caching
 * task. initExitRoll stores the pattern and, by slot property, either opens the slot or reports it
 * bad. openSlotLogic checks subscription, WebView, timeout and cache state before it installs the
 * cached player and starts it. After that, player state callbacks drive manager state changes and
 * show or hide the ad container on the main thread until endToPlaying closes the cycle.
 */
package ru.alnera.ads.slots.exitroll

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
import ru.alnera.ads.ad.players.base.AdState.CacheState
import ru.alnera.ads.ad.players.base.AdState.PlayingState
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

class ExitRollManager(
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
    BlockPalace.EXIT,
    adsLabel,
    adsButton,
    disableButtonListener,
    showDisableAdsButton
) {
    /**
     * Set only once a cached player has been installed, and cleared by endToPlaying; until then
     * onPlayingStateChange ignores every callback.
     */
    private var isInitialed = false
    /**
     * Holds a default pattern until initExitRoll replaces it; the video timeout and the
     * disable-button flag are read from it.
     */
    private var exitRollDataPattern: PostRollDataPattern

    init {
        // The caching task runs concurrently in managerScope, so cacheAdPlayer may still be null
        // when the slot opens; that case is handled in openSlotLogic.
        managerScope.launch {
            cacheStore.cacheExitRollTask.run(this@ExitRollManager)
        }
        exitRollDataPattern = PostRollDataPattern()
    }

    fun initExitRoll(exitRollDataPattern: PostRollDataPattern, builderId: Int, typeSlotEvent: TypeSlotEvent.ExitRoll) {
        // Stored before dispatching because openSlotLogic reads videoAdTimeoutMill from this
        // pattern.
        this.exitRollDataPattern = exitRollDataPattern
        when(typeSlotEvent.propertySlotEvent) {
            // IDLE_SLOT, NSK_SLOT and DAT_SLOT neither open the slot nor report it good or bad.
            PropertySlotEvent.IDLE_SLOT -> Unit
            PropertySlotEvent.NSK_SLOT -> Unit
            PropertySlotEvent.DAT_SLOT -> Unit
            PropertySlotEvent.VOD_SLOT -> {
                openSlotLogic(builderId)
            }
            PropertySlotEvent.ARCHIVE_SLOT -> {
                openSlotLogic(builderId)
            }
            PropertySlotEvent.DEFAULT_SLOT -> {
                openSlotLogic(builderId)
            }
            // Kids and demo variants, plain or archive, are reported bad with UNAVAILABLE or DEMO
            // and never reach openSlotLogic.
            PropertySlotEvent.KIDS_SLOT -> {
                badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.EXIT)
            }
            PropertySlotEvent.DEMO_SLOT -> {
                badSlot(BadSlotCause.DEMO, BlockPalace.EXIT)
            }
            PropertySlotEvent.KIDS_ARCHIVE -> {
                badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.EXIT)
            }
            PropertySlotEvent.DEMO_ARCHIVE -> {
                badSlot(BadSlotCause.DEMO, BlockPalace.EXIT)
            }
        }
    }

    override suspend fun loadAdsFromSlot(): Flow<List<FullScreenBlock>>? {
        return repositoryManager.getNotTargetAds()
    }

    override suspend fun loadVitrinaAdsFromSlot(): List<FullScreenBlock>? {
        // Returns an empty list rather than null, so there are no extra ads for this slot.
        return emptyList()
    }

    override fun onAdIndexFilled() {}

    override fun onCacheStateChange(cacheState: CacheState) {}

    override fun onPlayingStateChange(playingState: PlayingState) {
        if (isInitialed) {
            AdsLogger.i("ads_EXIT_roll_manager", "playingState: $playingState")
            when (playingState) {
                is PlayingState.Done -> {
                    endToPlaying()
                }
                is PlayingState.Error -> {
                    endToPlaying()
                }
                is PlayingState.Idle -> {}
                is PlayingState.Pause -> {}
                is PlayingState.StartPlaying -> {
                    // The state change happens at once, while the view work is posted to the main
                    // looper. The container is emptied before the ad view is added. If adContainer
                    // is null, the container is still made visible but left empty.
                    changeState(NextPlayAdManagerState())
                    Handler(Looper.getMainLooper()).post {
                        videoAdContainer?.run {
                            visibility = View.VISIBLE
                            removeAllViews()
                            recordAdPlayer.adContainer?.let {
                                it.bringToFront(exitRollDataPattern.showDisableAdsButton, adsLabel, adsButton)
                                it.buttonDisableAds?.setOnClickListener { view ->
                                    disableAdsClick(view)
                                }
                                addView(it.adView)
                            }
                        }
                    }
                }
                is PlayingState.Resume -> {
                    // Resume reports playing again; CallStartToPlaying reports ready.
                    changeState(NextPlayAdManagerState())
                }
                is PlayingState.Event -> {}
                is PlayingState.CallStartToPlaying -> {
                    changeState(NextReadyAdManagerState())
                }
            }
        }
    }

    private fun endToPlaying() {
        // Cleared synchronously so that later callbacks are dropped even before the posted
        // teardown runs.
        isInitialed = false
        Handler(Looper.getMainLooper()).post {
            recordAdPlayer.dropPlayingPlayer()
            videoAdContainer?.run {
                visibility = View.GONE
                removeAllViews()
            }
            // Posted together with the teardown, so the end state (true) is reported only after
            // the player has been dropped and the container hidden.
            changeState(NextEndAdManagerState(true))
        }
    }

    override fun openSlotLogic(builderId: Int, typeSlotEvent: TypeSlotEvent?) {
        // Reset on every open, whatever the outcome.
        currentNameState = "IDLE_NAME"
        // A stored subscription takes priority over all other checks.
        if (SharedPref.loadSubscription(appCompatActivity)) {
            badSlot(BadSlotCause.SUBSCRIPTION, BlockPalace.EXIT)
            return
        }
        if (WebViewValidator.isWebViewAvailable(appCompatActivity.applicationContext)) {
            // Counted on every open with WebView available, even if the timeout check then fails.
            Timeout.incrementSlotCounter()
            cacheStore.cacheAdPlayer?.let { currentPlayer ->
                val isInterstitialSdk = TypeSdk.isInterstitialSdk(currentPlayer.fullScreenBlock.typeSdk)
                // Interstitial SDKs use the builderId-based timeout; other SDKs use
                // videoAdTimeoutMill from the pattern.
                val timeoutPassed = if (isInterstitialSdk) {
                    Timeout.hasInterstitialTimeoutPassed(builderId)
                } else {
                    Timeout.hasVideoAdTimeoutPassed(exitRollDataPattern.videoAdTimeoutMill)
                }
                if (timeoutPassed) {
                    // If caching is not Done, nothing plays and isInitialed stays false, but the
                    // slot is still reported good and no end state is issued here.
                    if (currentPlayer.playerState.currentState.value is CacheState.Done) {
                        recordAdPlayer.installPlayer(currentPlayer, true).also {
                            isInitialed = true
                        }
                        // dataSlot is assigned before START so the player has it when playback
                        // begins.
                        currentPlayer.dataSlot = dataSlot
                        currentPlayer.setActionPlayer(PlayerAction.START, BlockPalace.EXIT)
                    }
                    goodSlot(BlockPalace.EXIT)
                } else {
                    badSlot(BadSlotCause.TIMEOUT, BlockPalace.EXIT)
                }
            } ?: let {
                // With no cached player, the slot is reported good and ends immediately with
                // NextEndAdManagerState(false).
                goodSlot(BlockPalace.EXIT)
                changeState(NextEndAdManagerState(false))
            }
        } else {
            badSlot(BadSlotCause.NOT_WEB_VIEW, BlockPalace.EXIT)
        }
    }
}
