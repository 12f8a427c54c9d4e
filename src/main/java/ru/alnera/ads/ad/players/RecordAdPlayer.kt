/*
 * Coordinates two ad players for one block place: a cache player loaded ahead of time and a
 * playing player on screen. installPlayer registers the cache player and mirrors its cache states
 * into cachingCurrentState and the cache flow. readyToPlay, playAfterBlock and forcePlayAfterBlock
 * hand that player to playAds, which collects its states through logicPlayActive. isLate records a
 * start request that came before it could run; readyStartAd, resumeAds and playAds call startAd
 * later when conditions allow. closeAds and the drop methods destroy the players and reset the
 * current states to Idle.
 */
package ru.alnera.ads.ad.players

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.ad.players.base.BaseAdContainer
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.ad.players.base.NextCacheDone
import ru.alnera.ads.ad.players.base.NextReadyToPreparePlayerState
import ru.alnera.ads.ad.players.interstitial.InterstitialAdPlayer
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger

class RecordAdPlayer(
    private val blockPalace: BlockPalace,
    private val managerScope: CoroutineScope
) {
    private var playingPlayer: BaseAdPlayer? = null
    private var cachePlayer: BaseAdPlayer? = null
    /**
     * Set by readyToPlay while another ad is playing; playAfterBlock consumes it and
     * forcePlayAfterBlock can force it.
     */
    private var readyNextBlock = false
    /**
     * Set only by pauseAds and cleared only by resumeAds; while it is true, playAds refuses to
     * start.
     */
    private var isPause = false
    /**
     * True means a start was requested before it could run; playAds starts the ad only when this
     * is true.
     */
    var isLate = false
    /**
     * True from StartPlaying or CallStartToPlaying until Done or Error; readyToPlay and
     * dropCachePlayer read it.
     */
    private var isPlayingActive = false

    /**
     * With no buffer, emit suspends until the eager shareIn collector below takes the value.
     */
    private val _cacheStateFlow: MutableSharedFlow<AdState.CacheState> = MutableSharedFlow()

    private val _playingStateFlow: MutableSharedFlow<AdState.PlayingState> = MutableSharedFlow()

    var playingCurrentState: AdState.PlayingState = AdState.PlayingState.Idle(
        System.currentTimeMillis()
    )

    var cachingCurrentState: AdState.CacheState = AdState.CacheState.Idle(
        System.currentTimeMillis()
    )

    suspend fun logicPlayActive(state: AdState) {
        if (state !is AdState.PlayingState) return
        // Repeated states are ignored, except for events that may legitimately repeat
        if (playingCurrentState.stateName == state.stateName && state.stateName != "PLAYING_EVENT_NAME" && state.stateName != "CALL_PLAYING_START_NAME" && state.stateName != "PLAYING_ERROR_NAME")
            return

        // The state is stored before emitting, so a later duplicate of it is filtered by the check
        // above.
        playingCurrentState = state

        _playingStateFlow.emit(state)
        AdsLogger.i(message = "emit playingStateFlow: $state from logicPlayActive() method")
        // For example, after StartPlaying a call to readyToPlay only sets readyNextBlock instead
        // of starting a second player.
        when (state) {
            is AdState.PlayingState.StartPlaying, is AdState.PlayingState.CallStartToPlaying -> {
                isPlayingActive = true
            }
            is AdState.PlayingState.Done, is AdState.PlayingState.Error -> {
                isPlayingActive = false
            }
            else -> {}
        }
    }

    /**
     * Returns true only when a non-null player was started, which needs isLate true and isPause
     * false. Even when it returns false, the field is replaced and a state collector is launched.
     */
    private fun playAds(playingPlayer: BaseAdPlayer?): Boolean {
        this.playingPlayer = playingPlayer
        playingPlayer?.let {
            managerScope.launch {
                it.playerState.currentState.collect { state -> logicPlayActive(state) }
            }
            if (isLate && !isPause)
                this.startAd()
            else {
                AdsLogger.e("ads_bug_preroll", "unable to startAd isLate: $isLate, isPause: $isPause")
                return false
            }
            return true
        }
        return false
    }

    private fun setIsLate(isLate: Boolean, sourceSetup: String) {
        AdsLogger.i("ads_bug_preroll", "isIsLate $isLate: $sourceSetup")
        this.isLate = isLate
    }

    private fun startAd() {
        // Skips a player that already reports CallStartToPlaying, so START is not sent twice;
        // otherwise clears isLate before starting.
        if (playingPlayer?.playerState?.currentState?.value !is AdState.PlayingState.CallStartToPlaying) {
            setIsLate(false, "startAd")
            playingPlayer?.setActionPlayer(PlayerAction.START, blockPalace)
        }
    }

    suspend fun getPlayingPlayerRemainDuration(): Long {
        // Zero when no player is installed.
        return playingPlayer?.getRemainDuration() ?: 0L
    }

    suspend fun getCachePlayerRemainDuration(): Long {
        return cachePlayer?.getRemainDuration() ?: 0L
    }

    private val sharedCacheStateFlow: SharedFlow<AdState.CacheState> = _cacheStateFlow
        .shareIn(
            CoroutineScope(Dispatchers.IO),
            started = SharingStarted.Eagerly,
            replay = 0)

    private val sharedPlayingStateFlow: SharedFlow<AdState.PlayingState> = _playingStateFlow
        .shareIn(
            CoroutineScope(Dispatchers.IO),
            started = SharingStarted.Eagerly,
            replay = 0)

    /**
     * All calls return one eagerly started shared flow on Dispatchers.IO. With
     * replay 0, a collector sees only states emitted after it subscribes.
     */
    fun getCacheStateFlow(): SharedFlow<AdState.CacheState> {
        return sharedCacheStateFlow
    }

    fun getPlayingStateFlow(): SharedFlow<AdState.PlayingState> {
        return sharedPlayingStateFlow
    }

    fun closeAds(isSkipped: Boolean = false) {
        // Clearing isLate first stops a pending start from surviving the close; the cache player
        // is dropped before the playing one.
        setIsLate(false, "closeAds")
        dropCachePlayer(isSkipped)
        dropPlayingPlayer(isSkipped)
    }

    fun dropCachePlayer(isSkipped: Boolean) {
        // A deletion is reported only for a fully cached player that is not the running player,
        // when the playing player exists and neither it nor this close was a skip. The player is
        // destroyed either way.
        if (cachePlayer != null
            && cachingCurrentState is AdState.CacheState.Done
            && (cachePlayer != playingPlayer || !isPlayingActive)
            && playingPlayer?.isSkipped == false
            && !isSkipped
        ) {
            cachePlayer?.let {
                AdsReporter.reportDelete(
                    it.fullScreenBlock,
                    blockPalace,
                    it.isVitrina,
                    cachePlayer!!.dataSlot
                )
            }
        }

        cachePlayer?.setActionPlayer(PlayerAction.DESTROY, blockPalace)
        cachePlayer = null

        cachingCurrentState = AdState.CacheState.Idle(System.currentTimeMillis())
    }

    fun dropPlayingPlayer(isSkipped: Boolean = false) {
        // When the playing player's state is CacheState.Done, this returns early and leaves the
        // player and playingCurrentState untouched.
        if (playingPlayer?.playerState?.currentState?.value is AdState.CacheState.Done) return
        playingPlayer?.setActionPlayer(PlayerAction.DESTROY, blockPalace, isSkipped)
        isPlayingActive = false
        playingPlayer = null

        playingCurrentState = AdState.PlayingState.Idle(System.currentTimeMillis())
    }

    fun forcePlayAfterBlock() {
        // Acts only if the next block was already requested or caching is still Preparing; setting
        // the flag lets playAfterBlock pass its check.
        if (readyNextBlock || cachingCurrentState is AdState.CacheState.Preparing) {
            readyNextBlock = true
            playAfterBlock()
        }
    }

    val adContainer: BaseAdContainer? get() = playingPlayer?.baseAdContainer

    /**
     * Unlike playAds, this starts the ad whatever isLate and isPause are.
     */
    fun installAndPlayPlayer(player: BaseAdPlayer) {
        playingPlayer = player
        if (playingPlayer != null) {
            managerScope.launch {
                player.playerState.currentState.collect { state -> logicPlayActive(state) }
            }

            startAd()
        }
    }

    /**
     * Installs the player directly as the playing player. Its collector mirrors cache states into
     * cachingCurrentState and the cache flow, and feeds every state to logicPlayActive.
     */
    fun installCachedPlayer(player: BaseAdPlayer) {
        playingPlayer = player
        player.changeStatus(NextReadyToPreparePlayerState())
        managerScope.launch {
            player.playerState.currentState.collect { state ->
                if (state is AdState.CacheState) {
                    cachingCurrentState = state
                    _cacheStateFlow.emit(state)
                }
                logicPlayActive(state)
            }
        }
    }

    /**
     * With isCache true, caching is marked Preparing at once and the next status is NextCacheDone.
     * This collector forwards only cache states, not playing states.
     */
    fun installPlayer(player: BaseAdPlayer, isCache: Boolean) {
        cachePlayer = player
        if (isCache) {
            cachingCurrentState = AdState.CacheState.Preparing(System.currentTimeMillis())
            player.changeStatus(NextCacheDone())
        } else {
            player.changeStatus(NextReadyToPreparePlayerState())
        }
        managerScope.launch {
            player.playerState.currentState.collect { state ->
                if (state is AdState.CacheState) {
                    cachingCurrentState = state
                    _cacheStateFlow.emit(state)
                }
            }
        }
    }

    fun onClickDisableAds() {
        playingPlayer?.onClickDisableAds()
    }

    fun pauseAds() {
        // Interstitial players ignore pause, so isPause stays false for them.
        if (playingPlayer is InterstitialAdPlayer) return
        isPause = true
        playingPlayer?.setActionPlayer(PlayerAction.PAUSE, blockPalace)
    }

    fun playAfterBlock() {
        cachePlayer?.let {
            // Example: readyNextBlock is true and the cache player is still in a cache state, so
            // the flag is cleared and playAds runs; if playAds returns false, startAd is called
            // directly. Any other case sets isLate so a later call can start the ad.
            if (readyNextBlock && it.playerState.currentState.value !is AdState.PlayingState) {
                readyNextBlock = false
                if (!playAds(it)) startAd()
            } else setIsLate(true, "play after block when readyNexBlock is false")
        }
    }

    fun preparePlayer() {
        cachePlayer?.setActionPlayer(PlayerAction.PREPARE, blockPalace)
    }

    fun readyStartAd() {
        // Starts at once if caching is done; otherwise isLate lets the next playAds start the ad.
        if (cachingCurrentState is AdState.CacheState.Done) startAd()
        else setIsLate(true, "ready start ad, but cachingCurrentState is not CacheState.Done")
    }

    fun readyToPlay() {
        AdsLogger.e("ads_black_debug", "readyToPlay cachePlayer = $cachePlayer isPlayingActive = $isPlayingActive")
        cachePlayer?.let {
            // If an ad is still playing, the start is deferred to playAfterBlock through
            // readyNextBlock.
            if (!isPlayingActive) {
                playAds(it)
            } else {
                readyNextBlock = true
            }
        }
    }

    fun resumeAds() {
        if (playingPlayer is InterstitialAdPlayer) return
        // A paused player is resumed rather than restarted; without a pause, a finished cache
        // triggers startAd.
        if (isPause) {
            isPause = false
            playingPlayer?.setActionPlayer(PlayerAction.RESUME, blockPalace)
            return
        }
        if (cachingCurrentState is AdState.CacheState.Done)
            startAd()
    }
}
