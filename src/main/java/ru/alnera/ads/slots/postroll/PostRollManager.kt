/*
 * Runs a post-roll ad slot. initPostRoll stores the slot's pattern and, for playable slot kinds,
 * calls openSlotLogic. openSlotLogic checks subscription, WebView availability, the enable flag
 * and the timeouts, then starts the cached player through recordAdPlayer. After that,
 * playing-state callbacks drive the manager states: StartPlaying puts the ad view into the
 * container, and Done or Error removes it. View work is posted to the main looper, and isInitialed
 * makes sure only a player started here can move the manager.
 */
package ru.alnera.ads.slots.postroll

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

open class PostRollManager(
    appCompatActivity: AppCompatActivity,
    scope: CoroutineScope,
    repositoryManager: RepositoryManager,
    videoAdContainer: RelativeLayout?,
    language: String,
    cacheStore: CacheStore,
    adsLabel: String,
    adsButton: String,
    disableButtonListener: View.OnClickListener,
    showDisableAdsButton: Boolean,
) : AdsManager(
    appCompatActivity,
    scope,
    repositoryManager,
    videoAdContainer,
    language,
    cacheStore,
    BlockPalace.POST,
    adsLabel,
    adsButton,
    disableButtonListener,
    showDisableAdsButton,
) {

    init {
        // Follows the cached player's state
        managerScope.launch {
            // This collects only from the player cached when the manager is built; if that player
            // or its state is null, nothing is collected. Here onCacheStateChange is empty, so
            // cache states arrive but nothing acts on them.
            cacheStore.cacheAdPlayer?.playerState?.currentState?.collect { state ->
                if (state is AdState.CacheState) onCacheStateChange(state)
            }
        }
    }

    /**
     * This default holds until initPostRoll replaces it; isNeedShowAdsDisableButton and
     * showPostRollAd read the current value.
     */
    private var postRollDataPattern: PostRollDataPattern = PostRollDataPattern()

    /**
     * Set true only after the cached player is installed and started, and cleared by endToPlaying.
     * While it is false, onPlayingStateChange ignores every state.
     */
    private var isInitialed: Boolean = false

    companion object {
        /**
         * Player and views are cleaned up first, so the end state with true is reported only after
         * the container is hidden and emptied.
         */
        private fun dismissPostRoll(manager: PostRollManager) {
            manager.recordAdPlayer.dropPlayingPlayer()
            manager.videoAdContainer?.apply {
                visibility = View.GONE
                removeAllViews()
            }

            manager.changeState(NextEndAdManagerState(true))
        }

        private fun showPostRollAd(manager: PostRollManager) {
            val videoAdContainer = manager.videoAdContainer ?: return
            with(videoAdContainer) {
                visibility = View.VISIBLE
                removeAllViews()
            }

            val adContainer = manager.recordAdPlayer.adContainer ?: return

            with(adContainer) {
                // The pattern's disable-button flag and the label texts go to the ad container; a
                // click on its disable button is passed on to disableAdsClick.
                bringToFront(
                    manager.postRollDataPattern.showDisableAdsButton,
                    manager.adsLabel,
                    manager.adsButton
                )
                buttonDisableAds?.setOnClickListener { view -> manager.disableAdsClick(view) }
                videoAdContainer.addView(adView)
            }
        }
    }

    fun isNeedShowAdsDisableButton(): Boolean {
        return postRollDataPattern.showDisableAdsButton
    }

    /**
     * The flag is cleared at once, so later states from the same player are dropped. The view
     * teardown is posted to the main thread because it touches views.
     */
    private fun endToPlaying() {
        isInitialed = false
        Handler(Looper.getMainLooper()).post { dismissPostRoll(this) }
    }

    override suspend fun loadAdsFromSlot(): Flow<List<FullScreenBlock>>? {
        return repositoryManager.getNotTargetAds()
    }

    /**
     * Post-roll uses no vitrina ads, so this returns an empty list rather than null.
     */
    override suspend fun loadVitrinaAdsFromSlot(): List<FullScreenBlock>? {
        return emptyList()
    }

    override fun onCacheStateChange(cacheState: AdState.CacheState) {}

    override fun onAdIndexFilled() {}

    override fun onPlayingStateChange(playingState: AdState.PlayingState) {
        // For example, a Done state from a player that openSlotLogic did not start arrives while
        // this flag is false and is dropped here.
        if (!isInitialed) return
        AdsLogger.i("ads_POST_roll_manager", "playingState: ${playingState}")
        when (playingState) {
            is AdState.PlayingState.Done -> endToPlaying()
            is AdState.PlayingState.Error -> endToPlaying()

            is AdState.PlayingState.Idle -> Unit
            is AdState.PlayingState.Pause -> Unit

            is AdState.PlayingState.StartPlaying -> {
                // The manager state changes on the calling thread, while adding the view is posted
                // to the main thread.
                changeState(NextPlayAdManagerState())
                Handler(Looper.getMainLooper()).post { showPostRollAd(this) }
            }

            is AdState.PlayingState.Resume -> changeState(NextPlayAdManagerState())
            is AdState.PlayingState.Event -> Unit
            is AdState.PlayingState.CallStartToPlaying -> changeState(NextReadyAdManagerState())
        }
    }

    fun initPostRoll(
        postRollDataPattern: PostRollDataPattern,
        videoAdTimeoutMill: Int,
        typeSlotEvent: TypeSlotEvent.PostRoll
    ) {
        this.postRollDataPattern = postRollDataPattern
        // IDLE, NSK and DAT slots end here without reporting a good or bad slot; DEMO slots are
        // reported as bad.
        when (typeSlotEvent.propertySlotEvent) {
            PropertySlotEvent.IDLE_SLOT, PropertySlotEvent.NSK_SLOT, PropertySlotEvent.DAT_SLOT -> Unit

            PropertySlotEvent.VOD_SLOT, PropertySlotEvent.ARCHIVE_SLOT, PropertySlotEvent.DEFAULT_SLOT,
            PropertySlotEvent.KIDS_SLOT, PropertySlotEvent.KIDS_ARCHIVE -> {
                openSlotLogic(videoAdTimeoutMill)
            }

            PropertySlotEvent.DEMO_SLOT, PropertySlotEvent.DEMO_ARCHIVE -> badSlot(
                BadSlotCause.DEMO,
                BlockPalace.POST
            )
        }
    }

    /**
     * The event argument is not read. The checks are nested, so the first one that fails decides
     * the bad-slot cause. The slot counter is only incremented once the subscription and WebView
     * checks pass.
     */
    override fun openSlotLogic(videoAdTimeoutMill: Int, event: TypeSlotEvent?) {
        currentNameState = "IDLE_NAME"
        if (!SharedPref.loadSubscription(appCompatActivity)) {
            if (WebViewValidator.isWebViewAvailable(appCompatActivity.applicationContext)) {
                Timeout.incrementSlotCounter()
                if (postRollDataPattern.postRollEnabled) {
                    val cacheAdPlayer = cacheStore.cacheAdPlayer

                    // With no cached player, the slot still counts as good and the manager ends
                    // right away with false.
                    if (cacheAdPlayer == null) {
                        goodSlot(BlockPalace.POST)
                        changeState(NextEndAdManagerState(false))
                        return
                    }

                    val interstitialAd = TypeSdk.isInterstitialSdk(cacheAdPlayer.fullScreenBlock.typeSdk)

                    // Interstitial SDKs are checked against the timeout passed in, and other SDKs
                    // against the pattern's own videoAdTimeoutMill. If the chosen timeout has not
                    // passed, the slot is reported as TIMEOUT.
                    if ((interstitialAd && Timeout.hasInterstitialTimeoutPassed(videoAdTimeoutMill))
                        || (!interstitialAd && Timeout.hasVideoAdTimeoutPassed(postRollDataPattern.videoAdTimeoutMill))
                    ) {
                        // The player is started only if its cache has reached Done. Otherwise the
                        // slot is still reported good, isInitialed stays false, and no state
                        // change follows.
                        if (cacheAdPlayer.playerState.currentState.value is AdState.CacheState.Done) {
                            recordAdPlayer.installPlayer(
                                player = cacheAdPlayer,
                                isCache = true
                            )
                            // The flag and dataSlot are set before START, so states emitted as
                            // playback begins are not ignored.
                            isInitialed = true
                            cacheAdPlayer.dataSlot = dataSlot
                            cacheAdPlayer.setActionPlayer(
                                playerAction = PlayerAction.START,
                                blockPalace = BlockPalace.POST,
                            )
                        }

                        goodSlot(BlockPalace.POST)
                    } else {
                        badSlot(
                            BadSlotCause.TIMEOUT,
                            BlockPalace.POST
                        )
                    }
                } else {
                    badSlot(
                        cause = BadSlotCause.UNAVAILABLE,
                        blockPalace = BlockPalace.POST
                    )
                }
            } else {
                badSlot(
                    BadSlotCause.NOT_WEB_VIEW,
                    BlockPalace.POST
                )
            }
        } else {
            badSlot(
                BadSlotCause.SUBSCRIPTION,
                BlockPalace.POST
            )
        }
    }


}
