/*
 * Runs the pre-roll ad slot. It decides whether a slot may show ads at all, trims the configured
 * pattern list, then walks the remaining patterns by index, with one loader job launched per step.
 * Player cache and playing-state callbacks feed back into that walk: a finished ad lowers
 * adsAmount and then ends the slot, waits, or advances through readyCallNextPattern, which cancels
 * loaderJob and launches a job for the next index. preRollDataPattern, callPatternIndex, adsAmount
 * and nskDatState are shared by main-looper posts and coroutines on managerScope and
 * Dispatchers.IO. openSlotLogic must set preRollDataPattern and adsAmount before any job runs
 * callToPatterns.
 */
package ru.alnera.ads.slots.preroll

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.ad.players.interstitial.InterstitialAdPlayer
import ru.alnera.ads.enums.AdsPatterns
import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.slotsPatterns.PreRollDataPattern
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.slots.base.managerstate.NextEndAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextPlayAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextReadyAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextWaitAdManagerState
import ru.alnera.ads.slots.midroll.NskDatPlaying
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import ru.alnera.ads.utils.PrerollSlotCounter
import ru.alnera.ads.utils.SharedPref
import ru.alnera.ads.utils.Timeout
import ru.alnera.ads.utils.WebViewValidator
import valvovia.qc0.LoadAdsFlowAlternateLambda
import valvovia.qc0.LoadAdsFlowLambda
import valvovia.qc0.NskDatCheckLambda
import valvovia.qc0.NskPlayingCheckLambda
import valvovia.qc0.PreRollStartLambda
import valvovia.qc0.RetryCachingLambda

/**
 * Pre-roll flavour of AdsManager, fixed to BlockPalace.PRE; slot setup starts from initPreRoll,
 * and the base class calls back through the overridden state and loading hooks.
 */
class PreRollManager(
    appCompatActivity: AppCompatActivity,
    scope: CoroutineScope,
    repositoryManager: RepositoryManager,
    language: String,
    videoAdContainer: RelativeLayout?,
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
    BlockPalace.PRE,
    adsLabel,
    adsButton,
    disableButtonListener,
    showDisableAdsButton
) {

    /**
     * Index into preRollDataPattern.adsPatterns of the pattern being served. callToPatterns sets
     * it; the playing callbacks and readyCallNextPattern read it to choose the next step, so it
     * may equal the list size once the patterns run out.
     */
    var callPatternIndex: Int = 0
    /**
     * Replaced as a whole rather than edited in place: deletePattern and runOnPatterns return new
     * instances, so other holders of an older instance keep the old list.
     */
    var preRollDataPattern: PreRollDataPattern = PreRollDataPattern()
    /**
     * Only one loader job is kept at a time. readyCallNextPattern does nothing while this is null,
     * so advancing needs a job created by updateOrCreateLoaderJob first.
     */
    private var loaderJob: Job? = null
    /**
     * Holds only the NSK check coroutine, so stopTryToShowNsk can cancel it.
     */
    var tryToShowNskJob: Job? = null
    @JvmField
    var isWaiting: Boolean = false
    var nskPlaying: NskDatPlaying? = null
    var datPlaying: NskDatPlaying? = null
    @JvmField
    var adsAmount: Int = 0

    /**
     * When the base flag aloneInTheVitrina is set, it is cleared and the slot ends; otherwise the
     * manager moves on to the next pattern.
     */
    override fun onAdIndexFilled() {
        if (aloneInTheVitrina) {
            aloneInTheVitrina = false
            toEndAdManagerState()
        } else {
            readyCallNextPattern()
        }
    }

    override suspend fun loadAdsFromSlot(): Flow<List<FullScreenBlock>>? {
        // The pattern's allowNotTargetAds flag is passed through, so the repository request
        // follows the current slot's config.
        val allowTargets = preRollDataPattern.allowNotTargetAds
        return repositoryManager.getAdsForChannel(
            dataSlot,
            allowTargets
        )
    }

    override suspend fun loadVitrinaAdsFromSlot(): List<FullScreenBlock>? {
        return repositoryManager.getVitrinaForChannel()
    }

    /**
     * Drives the cache side of the player: ReadyToPrepare leads to preparePlayer, Done leads to
     * readyToPlay, and Error restarts loading through loadAdsAfterBad; Idle and Preparing need no
     * action.
     */
    override fun onCacheStateChange(cacheState: AdState.CacheState) {
        AdsLogger.i(message = "cacheState: $cacheState")
        when (cacheState) {
            is AdState.CacheState.Done -> {
                recordAdPlayer.readyToPlay()
            }
            is AdState.CacheState.Error -> {
                loadAdsAfterBad()
            }
            is AdState.CacheState.Idle, is AdState.CacheState.Preparing -> {

            }
            is AdState.CacheState.ReadyToPrepare -> {
                recordAdPlayer.preparePlayer()
            }
        }
    }

    override fun onPlayingStateChange(playingState: AdState.PlayingState) {
        AdsLogger.i(message = "playingState: $playingState")
        when (playingState) {
            is AdState.PlayingState.Done -> {
                // The budget drops on the callback thread, before the posted block reads it.
                adsAmount -= 1
                // View and player teardown is posted to the main looper because it touches the ad
                // container views.
                Handler(Looper.getMainLooper()).post {
                    recordAdPlayer.dropPlayingPlayer()
                    videoAdContainer?.apply {
                        visibility = View.GONE
                        removeAllViews()
                    }
                    // Guards the pattern lookups: once callPatternIndex has moved past the end,
                    // neither NSK nor DAT can match.
                    val callPatternExists = callPatternIndex < preRollDataPattern.adsPatterns.size
                    val isNsk = callPatternExists && preRollDataPattern.adsPatterns[callPatternIndex] == AdsPatterns.NSK
                    val isDat = callPatternExists && preRollDataPattern.adsPatterns[callPatternIndex] == AdsPatterns.DAT
                    // An exhausted budget ends the slot before any pattern is checked.
                    if (adsAmount <= 0) {
                        changeState(NextEndAdManagerState(true))
                    } else if (callPatternExists && (recordAdPlayer.isLate || isNsk || isDat)) {
                        // Without waitToAds the slot only waits when the player's cache is already
                        // Done; otherwise it ends at once.
                        if (!preRollDataPattern.waitToAds && !(recordAdPlayer.cachingCurrentState is AdState.CacheState.Done)) {
                            changeState(NextEndAdManagerState(true))
                        } else {
                            isWaiting = true
                            changeState(NextWaitAdManagerState())
                            if (isNsk || isDat) {
                                // If the NSK/DAT player is ready it is shown now; otherwise WAIT
                                // is stored so that a later installNskDatState(PLAYER_READY)
                                // starts the show.
                                if (nskDatState == NskDatState.PLAYER_READY) {
                                    if (isNsk) {
                                        tryToShowNsk()
                                    } else {
                                        tryToShowDat()
                                    }
                                } else {
                                    installNskDatState(NskDatState.WAIT)
                                }
                            } else {
                                // States are compared by name. For example, an idle cache with
                                // isFreeQueue true ends the slot, while a cache in the preparing
                                // state forces playback once it is ready.
                                if (recordAdPlayer.cachingCurrentState.stateName !in listOf(
                                        "CACHE_DONE_NAME",
                                        "CACHE_PREPARING_NAME",
                                        "CACHE_READY_NAME"
                                    )
                                    && isFreeQueue) {
                                    changeState(NextEndAdManagerState(true))
                                } else {
                                    recordAdPlayer.forcePlayAfterBlock()
                                }
                            }
                        }
                    } else {
                        // On this path, being past the last pattern ends the slot; otherwise the
                        // player continues with the next block.
                        if (callPatternIndex >= preRollDataPattern.adsPatterns.size) {
                            changeState(NextEndAdManagerState(true))
                        } else {
                            recordAdPlayer.playAfterBlock()
                        }
                    }

                }

            }
            is AdState.PlayingState.Error -> {
                // Playback errors hand the retry to RetryCachingLambda on managerScope, off the
                // main thread.
                managerScope.launch {
                    RetryCachingLambda(this@PreRollManager).run()
                }
            }
            is AdState.PlayingState.Idle, is AdState.PlayingState.Pause -> {

            }
            is AdState.PlayingState.StartPlaying -> {
                // The manager state switches to playing before the view work, which waits for the
                // main looper.
                changeState(NextPlayAdManagerState())
                Handler(Looper.getMainLooper()).post {
                    // Marks two VITRINA patterns in a row, so the next step keeps advancing
                    // adIndex instead of resetting it.
                    var isDouble = false
                    videoAdContainer?.apply {
                        visibility = View.VISIBLE
                        // Old views are cleared before the player's container is attached, so only
                        // one ad view is shown.
                        removeAllViews()
                        val adContainer = recordAdPlayer.adContainer
                        adContainer?.apply {
                            bringToFront(preRollDataPattern.showDisableAdsButton, adsLabel, adsButton)
                            buttonDisableAds?.setOnClickListener { view -> disableAdsClick(view) }
                            addView(adView)
                        }
                    }
                    // Preloads the next pattern while this ad plays, only when more ads remain.
                    // For example, patterns [VITRINA, VITRINA, VIDEO] at index 0 with adsAmount 2
                    // give isDouble true, and readyCallNextPattern(true) launches index 1.
                    if (adsAmount > 1 && callPatternIndex < preRollDataPattern.adsPatterns.size) {
                        // The look-ahead is skipped on the last index, so isDouble stays false
                        // there.
                        if (callPatternIndex < preRollDataPattern.adsPatterns.size - 1) {
                            isDouble = preRollDataPattern.adsPatterns[callPatternIndex + 1] == AdsPatterns.VITRINA
                                    && preRollDataPattern.adsPatterns[callPatternIndex] == AdsPatterns.VITRINA
                        }
                        readyCallNextPattern(isDouble)
                    }
                }
            }
            is AdState.PlayingState.Resume -> {
                // Resuming returns the manager to the playing state without touching the views.
                changeState(NextPlayAdManagerState())
            }
            is AdState.PlayingState.Event -> {

            }
            is AdState.PlayingState.CallStartToPlaying -> {
                // The ready state is entered when playback is requested, before StartPlaying
                // arrives.
                changeState(NextReadyAdManagerState())
            }
        }
    }

    /**
     * Entry point for a pre-roll event. Default, archive and VOD slots go through openSlotLogic;
     * kids and demo variants are reported through badSlot with their cause; IDLE, NSK and DAT slot
     * events are ignored here.
     */
    fun initPreRoll(channelId: Int, typeSlotEvent: TypeSlotEvent.PreRoll) {
        when (typeSlotEvent.propertySlotEvent) {
            PropertySlotEvent.DEFAULT_SLOT -> {
                openSlotLogic(channelId, typeSlotEvent)
            }
            PropertySlotEvent.KIDS_SLOT -> {
                badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.PRE)
            }
            PropertySlotEvent.DEMO_SLOT -> {
                badSlot(BadSlotCause.DEMO, BlockPalace.PRE)
            }
            PropertySlotEvent.ARCHIVE_SLOT -> {
                openSlotLogic(channelId, typeSlotEvent)
            }
            PropertySlotEvent.VOD_SLOT -> {
                openSlotLogic(channelId, typeSlotEvent)
            }
            PropertySlotEvent.IDLE_SLOT -> {

            }
            PropertySlotEvent.NSK_SLOT -> {

            }

            PropertySlotEvent.DAT_SLOT -> {

            }
            PropertySlotEvent.KIDS_ARCHIVE -> {
                badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.PRE)
            }
            PropertySlotEvent.DEMO_ARCHIVE -> {
                badSlot(BadSlotCause.DEMO, BlockPalace.PRE)
            }
        }
    }

    /**
     * Checks run in a fixed order: subscription, WebView, slot-number permission, interstitial
     * timeout, then the first pattern's video timeout. The first check that fails reports its own
     * BadSlotCause and stops setup.
     */
    override fun openSlotLogic(channelId: Int, event: TypeSlotEvent?) {
        // The state name is reset on every slot open, before any check can reject it.
        currentNameState = "IDLE_NAME"
        if (!SharedPref.loadSubscription(appCompatActivity)) {
            if (WebViewValidator.isWebViewAvailable(appCompatActivity.applicationContext)) {

                // The counters are bumped before the permission checks, so a slot that is later
                // rejected still counts toward slot-number gating.
                Timeout.resetSuccessVitrinaCounter()
                Timeout.incrementSlotCounter()
                PrerollSlotCounter.INSTANCE.incrementPrerollSlotCounter()
                // The repeat timer is kept only when the pattern contains a vitrina SDK and the
                // event is an archive slot; the check uses the list before runOnPatterns filters
                // it.
                if (!isVitrinaSdk(preRollDataPattern.adsPatterns)
                    || event?.propertySlot != PropertySlotEvent.ARCHIVE_SLOT
                ) {
                    repositoryManager.dropAdsRepeatRequestTimer()
                }
                // checkPermissionToDisplayAd may shrink preRollDataPattern, and runOnPatterns then
                // filters the result further.
                if (checkPermissionToDisplayAd()) {
                    preRollDataPattern = runOnPatterns(preRollDataPattern, event)
                    if (preRollDataPattern.adsPatterns.contains(AdsPatterns.INTERSTITIAL)) {
                        // Interstitial patterns are dropped for a channel whose interstitial
                        // timeout has not passed, while the rest of the list is kept.
                        if (!Timeout.hasInterstitialTimeoutPassed(channelId)) {
                            preRollDataPattern = deletePattern(
                                preRollDataPattern,
                                AdsPatterns.INTERSTITIAL,
                                "не пройден таймаут"
                            )
                        }
                    }
                    if (preRollDataPattern.adsPatterns.isNotEmpty()) {
                        // Only the first pattern is checked against the video timeout. For
                        // example, [VIDEO, VITRINA] within the timeout gives TIMEOUT, while
                        // [VITRINA, VIDEO] goes on to load.
                        if (!((preRollDataPattern.adsPatterns[0] == AdsPatterns.VIDEO
                                    || preRollDataPattern.adsPatterns[0] == AdsPatterns.NSK
                                    || preRollDataPattern.adsPatterns[0] == AdsPatterns.DAT)
                                    && !Timeout.hasVideoAdTimeoutPassed(preRollDataPattern.videoAdTimeoutMill))
                        ) {
                            // withoutInterstitial is true only when no INTERSTITIAL pattern is
                            // left after filtering.
                            updateOrCreateLoaderJob(!preRollDataPattern.adsPatterns.contains(AdsPatterns.INTERSTITIAL))

                        } else {
                            badSlot(BadSlotCause.TIMEOUT, BlockPalace.PRE)
                        }
                    } else {
                        // An empty list after filtering counts as UNAVAILABLE rather than TIMEOUT.
                        badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.PRE)
                    }
                } else {
                    badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.PRE)
                }
            } else {
                badSlot(BadSlotCause.NOT_WEB_VIEW, BlockPalace.PRE)
            }
        } else {
            badSlot(BadSlotCause.SUBSCRIPTION, BlockPalace.PRE)
        }
    }

    /**
     * Removes the patterns that are not allowed in the current slot number
     * and reports whether any pattern is left to show
     * */
    private fun checkPermissionToDisplayAd(): Boolean {
        // Interstitial patterns are removed until PrerollSlotCounter allows the configured start
        // slot number.
        if (!PrerollSlotCounter.INSTANCE.isAllowedToShowAdsInThisSlot(
                preRollDataPattern.slotNumberToStartInterstitialAd
            )
        ) {
            preRollDataPattern = deletePattern(
                preRollDataPattern,
                AdsPatterns.INTERSTITIAL,
                "слот номер: ${PrerollSlotCounter.INSTANCE.currentSlotNumber}, разрешено после ${preRollDataPattern.slotNumberToStartInterstitialAd}"
            )
        }
        if (!PrerollSlotCounter.INSTANCE.isAllowedToShowAdsInThisSlot(
                preRollDataPattern.slotNumberToStartInstreamAd
            )
        ) {
            // Iterates over a copy because preRollDataPattern is reassigned inside the loop. Each
            // deletePattern call removes every occurrence of that pattern, and INTERSTITIAL is the
            // only kind that is kept.
            preRollDataPattern.adsPatterns.toList().forEach {
                if (it != AdsPatterns.INTERSTITIAL) {
                    preRollDataPattern = deletePattern(
                        preRollDataPattern,
                        it,
                        "слот номер: ${PrerollSlotCounter.INSTANCE.currentSlotNumber}, разрешено после ${preRollDataPattern.slotNumberToStartInstreamAd}"
                    )
                }
            }
        }
        // Returns false when both gates removed everything, which openSlotLogic reports as
        // UNAVAILABLE.
        return preRollDataPattern.adsPatterns.isNotEmpty()
    }

    private fun updateOrCreateLoaderJob(withoutInterstitial: Boolean) {
        // The budget is reset from the trimmed pattern on each slot open, before the job that
        // reads it is launched.
        adsAmount = preRollDataPattern.adsAmount
        AdsLogger.i("ads_PRE_roll_manager", "adsAmountPre: $adsAmount")
        AdsLogger.i("ads_PRE_roll_manager", "pattern: $preRollDataPattern")
        // Any previous loader is cancelled before the new first job starts; both paths create the
        // job the same way, with goodSlotEnabled set.
        loaderJob?.apply {
            cancel()
            createJob(goodSlotEnabled = true, withoutInterstitial = withoutInterstitial)
        } ?: createJob(goodSlotEnabled = true, withoutInterstitial = withoutInterstitial)
    }

    suspend fun callToPatterns(callPatternIndex: Int, vitrinaFlag: Boolean = false) {
        // Stored before dispatch so that callbacks fired during loading see the index being
        // served.
        this.callPatternIndex = callPatternIndex
        AdsLogger.d(
            "ads_PRE_roll_manager",
            "callPatternIndex: $callPatternIndex, preRollDataPattern.adsPatterns: ${preRollDataPattern.adsPatterns}"
        )
        if (preRollDataPattern.adsPatterns.size > callPatternIndex) {
            val pattern = preRollDataPattern.adsPatterns[callPatternIndex]
            when (pattern) {
                AdsPatterns.INTERSTITIAL -> {
                    // An interstitial prefetched into cacheStore is used only when its cache state
                    // is Done; otherwise this pattern is skipped. Without a cached
                    // InterstitialAdPlayer, loading goes through LoadAdsFlowLambda.
                    val state = cacheStore.cacheAdPlayer
                    if (state is InterstitialAdPlayer) {
                        when (state.playerState.currentState.value) {
                            is AdState.CacheState.Done -> {
                                state.dataSlot = dataSlot
                                installInterstitial(state)
                            }
                            else -> {
                                readyCallNextPattern()
                            }
                        }
                    } else {
                        interstitialLogic()
                    }

                }
                AdsPatterns.VIDEO -> {
                    videoLogic()
                }
                AdsPatterns.VITRINA -> {
                    vitrinaLogic(vitrinaFlag)
                }
                AdsPatterns.PIXEL -> {
                    // PIXEL is skipped in the same coroutine by recursing to the next index,
                    // without a new job.
                    callToPatterns(callPatternIndex + 1)
                }
                AdsPatterns.NSK -> {
                    nskLogic(callPatternIndex)
                }
                AdsPatterns.DAT -> {
                    datLogic(callPatternIndex)
                }

            }
        } else {
            // Past the last pattern: an active player ends the slot (false) only if the manager
            // was waiting; an errored, idle or finished player ends it with true.
            if (recordAdPlayer.playingCurrentState.stateName !in listOf(
                    "PLAYING_ERROR_NAME",
                    "PLAYING_IDLE_NAME",
                    "PLAYING_DONE_NAME"
                )
            ) {
                if (isWaiting) {
                    changeState(NextEndAdManagerState(false))
                }
            } else {
                changeState(NextEndAdManagerState(true))
            }
        }
    }

    private suspend fun interstitialLogic() {
        // Both loading paths run their lambda on the main dispatcher, using the coroutine scope of
        // withContext.
        withContext(Dispatchers.Main) {
            LoadAdsFlowLambda(this@PreRollManager).run(this)
        }
    }

    private suspend fun videoLogic() {
        withContext(Dispatchers.Main) {
            LoadAdsFlowAlternateLambda(this@PreRollManager).run(this)
        }
    }

    /**
     * Проверка на нулевой паттерн для нск.
     * Проверка на ожидание нск, на старте менеджера пре ролов
     * */
    private suspend fun nskLogic(callPatternIndex: Int) {
        // FAIL skips to the next pattern in the same coroutine. Only index 0 acts here; at later
        // indices nothing happens, and the Done branch of onPlayingStateChange shows NSK when the
        // previous ad ends.
        if (nskDatState == NskDatState.FAIL) {
            callToPatterns(callPatternIndex + 1)
        } else {
            if (callPatternIndex == 0) {
                if (nskDatState == NskDatState.PLAYER_READY) {
                    tryToShowNsk()
                } else {
                    installNskDatState(NskDatState.WAIT)
                }
            }
        }
    }

    private suspend fun datLogic(callPatternIndex: Int) {
        // Same rules as nskLogic, applied to the DAT player and tryToShowDat.
        if (nskDatState == NskDatState.FAIL) {
            callToPatterns(callPatternIndex + 1)
        } else {
            if (callPatternIndex == 0) {
                if (nskDatState == NskDatState.PLAYER_READY) {
                    tryToShowDat()
                } else {
                    installNskDatState(NskDatState.WAIT)
                }
            }
        }
    }

    suspend fun vitrinaLogic(vitrinaFlag: Boolean = false) {
        // isLate sends the next PlayingState.Done into the waiting branch instead of
        // playAfterBlock.
        recordAdPlayer.isLate = true
        isVitrina = true
        // A null vitrina list is loaded as an empty list.
        val list = loadVitrinaAdsFromSlot().orEmpty()
        loadAds(list)
    }

    /**
     * Запускает паттерны с определенным индексом
     * */
    private fun createJob(
        callPatternIndex: Int = 0,
        vitrinaFlag: Boolean = false,
        goodSlotEnabled: Boolean = false,
        withoutInterstitial: Boolean = false
    ) {
        // The new job replaces loaderJob, so a later readyCallNextPattern cancels this one.
        loaderJob = managerScope.launch {
            // The slot's first job checks the amount and reports the slot before the patterns run.
            if (goodSlotEnabled) {
                PreRollStartLambda(this@PreRollManager, goodSlotEnabled, vitrinaFlag, callPatternIndex, vitrinaFlag).run()
            } else {
                callToPatterns(callPatternIndex, vitrinaFlag)
            }
        }
    }

    private fun toEndAdManagerState() {
        changeState(NextEndAdManagerState(false))
        // Ending the manager also cancels any pending NSK check.
        stopTryToShowNsk("end ad manager")
    }

    fun stopTryToShowNsk(source: String) {
        // Safe to call with no job; the log records whether a check was still running.
        AdsLogger.d("ads_nsk_upgrade", "stop try to show nsk ${tryToShowNskJob?.isActive == true} from $source")
        tryToShowNskJob?.cancel()
    }

    private fun tryToShowNsk() {
        // Runs on the main looper. A missing nskPlaying counts as unable to play, and the manager
        // moves on to the next pattern.
        Handler(Looper.getMainLooper()).post {
            AdsLogger.i("ads_nsk_upgrade", "TRY to show NSK")
            val isCanPlay = nskPlaying?.canPlayPreRolls() ?: false
            if (isCanPlay) {
                changeState(NextReadyAdManagerState())
                // Any earlier check is cancelled, so only one NSK check coroutine runs at a time.
                tryToShowNskJob?.cancel()
                tryToShowNskJob = CoroutineScope(Dispatchers.IO).launch {
                    NskPlayingCheckLambda(this@PreRollManager).run()
                }
            } else {
                AdsLogger.i("ads_nsk_upgrade", "I cant show NSK")
                readyCallNextPattern()
            }
        }
    }

    private fun tryToShowDat() {
        // Mirrors tryToShowNsk for the DAT player. The launched job is not stored, so
        // stopTryToShowNsk does not cancel it.
        Handler(Looper.getMainLooper()).post {
            AdsLogger.i("ads_PRE_roll_manager", "TRY to show DAT")
            val isCanPlay = datPlaying?.canPlayPreRolls() ?: false
            if (isCanPlay) {
                changeState(NextReadyAdManagerState())
                CoroutineScope(Dispatchers.IO).launch {
                    NskDatCheckLambda(this@PreRollManager).run()
                }
            } else {
                AdsLogger.i("ads_PRE_roll_manager", "I cant show DAT")
                readyCallNextPattern()
            }
        }
    }


    fun readyCallNextPattern(vitrinaFlag: Boolean = false) {
        // Without a loader job nothing advances. adIndex keeps counting only across consecutive
        // VITRINA ads and is otherwise reset to 0.
        loaderJob?.let { job ->
            job.cancel()
            adIndex = if (vitrinaFlag) adIndex + 1 else 0
            val isVitrinaLeaving = callPatternIndex < preRollDataPattern.adsPatterns.size && preRollDataPattern.adsPatterns[callPatternIndex] == AdsPatterns.VITRINA
            // Leaving a VITRINA pattern when Timeout says no video is due afterwards removes all
            // VIDEO patterns and stops the NSK check.
            if (isVitrinaLeaving && !Timeout.needShowVideoAfterVitrina()) {
                stopTryToShowNsk("no next pattern, end ad manager ")
                preRollDataPattern = deletePattern(
                    preRollDataPattern,
                    AdsPatterns.VIDEO,
                    "не было показа витрины"
                )
            } else if (callPatternIndex + 1 < preRollDataPattern.adsPatterns.size && preRollDataPattern.adsPatterns[callPatternIndex] == AdsPatterns.INTERSTITIAL) {
                if (preRollDataPattern.adsPatterns[callPatternIndex + 1] == AdsPatterns.VIDEO) {
                    if (!Timeout.hasVideoAdTimeoutPassed(preRollDataPattern.videoAdTimeoutMill)) {
                        preRollDataPattern = deletePattern(
                            preRollDataPattern,
                            AdsPatterns.VIDEO,
                            "не пройден таймаут"
                        )
                    }
                }
            }
            // Follow-up jobs leave goodSlotEnabled false, so they go straight to callToPatterns
            // and skip PreRollStartLambda.
            createJob(callPatternIndex + 1, vitrinaFlag)
        }
    }

    /**
     * Удалить паттерн из PreRolll по паттерну AdsPatterns и записать причину в лог
     * */
    private fun deletePattern(
        pattern: PreRollDataPattern,
        adsPatterns: AdsPatterns, reason: String
    ): PreRollDataPattern {
        // Copies every field except the list, which loses all entries equal to adsPatterns; a new
        // field in PreRollDataPattern must be added here and in runOnPatterns.
        AdsLogger.d("ads_PRE_roll_manager", "deletePatterns => $adsPatterns, reason: $reason")
        val newPatterns = pattern.adsPatterns.filter {
            it != adsPatterns
        }
        return PreRollDataPattern(
            adsPatterns = newPatterns,
            adsAmount = pattern.adsAmount,
            slotNumberToStartInterstitialAd = pattern.slotNumberToStartInterstitialAd,
            slotNumberToStartInstreamAd = pattern.slotNumberToStartInstreamAd,
            showDisableAdsButton = pattern.showDisableAdsButton,
            videoAdTimeoutMill = pattern.videoAdTimeoutMill,
            allowNotTargetAds = pattern.allowNotTargetAds,
            waitToAds = pattern.waitToAds
        )
    }

    /**
     * Проверить на нск паттерн
     * */
    private fun runOnPatterns(
        pattern: PreRollDataPattern,
        event: TypeSlotEvent? = null
    ): PreRollDataPattern {
        // Archive slots lose NSK, VITRINA and DAT whatever the mute settings; other slots lose
        // VITRINA only when it is muted, and NSK/DAT only when NSK is muted. For example, [NSK,
        // VIDEO] with NSK muted becomes [VIDEO].
        val newPatterns = pattern.adsPatterns.filter {
            if (event?.propertySlot == PropertySlotEvent.ARCHIVE_SLOT) {
                it != AdsPatterns.NSK && it != AdsPatterns.VITRINA && it !=  AdsPatterns.DAT
            } else {
                if (it == AdsPatterns.VITRINA && AdsTuning.isMuteVitrina()) {
                    false
                } else if ((it == AdsPatterns.NSK || it == AdsPatterns.DAT) && AdsTuning.isMuteNsk()) {
                    false
                } else {
                    true
                }
            }
        }
        return PreRollDataPattern(
            adsPatterns = newPatterns,
            adsAmount = pattern.adsAmount,
            slotNumberToStartInterstitialAd = pattern.slotNumberToStartInterstitialAd,
            slotNumberToStartInstreamAd = pattern.slotNumberToStartInstreamAd,
            showDisableAdsButton = pattern.showDisableAdsButton,
            videoAdTimeoutMill = pattern.videoAdTimeoutMill,
            allowNotTargetAds = pattern.allowNotTargetAds,
            waitToAds = pattern.waitToAds
        )
    }

    override fun closeRolls(fromPauseEvent: Boolean) {
        // After the base close, ads are cached again for the next slot and any pending NSK check
        // is cancelled.
        super.closeRolls(fromPauseEvent)
        cacheStore.cacheAds()
        stopTryToShowNsk("close rolls")
    }

    fun installNskDatState(nskDatState: NskDatState) {
        AdsLogger.e("ads_PRE_roll_manager", nskDatState.toString())
        when (nskDatState) {
            NskDatState.IDLE -> {
                this.nskDatState = NskDatState.IDLE
            }
            NskDatState.PLAYER_READY -> {
                // Readiness that arrives while WAIT is stored starts the show for the current
                // pattern, before PLAYER_READY is recorded.
                if (this.nskDatState == NskDatState.WAIT) {
                    val isNsk = preRollDataPattern.adsPatterns[callPatternIndex] == AdsPatterns.NSK
                    val isDat = preRollDataPattern.adsPatterns[callPatternIndex] == AdsPatterns.DAT
                    if (isNsk) {
                        tryToShowNsk()
                    } else if (isDat) {
                        tryToShowDat()
                    }
                }
                this.nskDatState = NskDatState.PLAYER_READY
            }
            NskDatState.FAIL -> {
                this.nskDatState = NskDatState.FAIL
            }
            NskDatState.WAIT -> {
                this.nskDatState = NskDatState.WAIT
            }
            NskDatState.PLAYING -> {
                this.nskDatState = NskDatState.PLAYING
            }
            // PLAYING_DONE is not stored; it only advances to the next pattern.
            NskDatState.PLAYING_DONE -> {
                readyCallNextPattern()
            }
            NskDatState.CREATIVE_START -> {
                // A creative start spends one ad from the budget without changing the stored
                // state.
                adsAmount -= 1
            }
        }
    }

    fun checkPatternDat(): Boolean {
        // Checks the current, already trimmed pattern list, so the answer can change after
        // openSlotLogic.
        return isDatSdk(preRollDataPattern.adsPatterns)
    }

    fun checkPatternNsk(): Boolean {
        return isNskSdk(preRollDataPattern.adsPatterns)
    }

    override fun isAllowNotTargetAds(): Boolean {
        // The base class reads the per-slot config value through this override.
        return preRollDataPattern.allowNotTargetAds
    }


    fun isNeedShowAdsDisableButton(): Boolean {
        // Read from the current pattern; StartPlaying passes the same field to bringToFront.
        return preRollDataPattern.showDisableAdsButton
    }
}
