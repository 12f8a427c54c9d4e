/*
 * Runs the ad flow for one mid-roll slot. Cues parsed from a stream manifest lead to
 * openSlotLogic, which uses currentCue, so that field must be set first. A slot starts only when
 * currentStateName is IDLE_NAME or END_NAME. Each slot gets a start countdown and then a stop
 * countdown around the cue window. Cache and playback callbacks from recordAdPlayer move the
 * manager through the Next*AdManagerState states, and closeRolls ends the slot and cancels both
 * timers.
 */
package ru.alnera.ads.slots.midroll

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import valvovia.midroll.collectAdsRollState
import valvovia.midroll.collectMidRollSlots
import valvovia.midroll.emitShowControls
import valvovia.midroll.emitSlotOpened
import valvovia.midroll.initMidRollTimer
import valvovia.midroll.MidRollCueLoader
import valvovia.midroll.MidRollPatternLoader
import valvovia.midroll.processCallPattern
import valvovia.midroll.readyToPlayCheck

import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.models.patterns.slotsPatterns.MidRollDataPattern
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.slots.base.managerstate.NextEndAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextPlayAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextPrepareAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextReadyAdManagerState
import ru.alnera.ads.slots.base.managerstate.NextWaitAdManagerState
import ru.alnera.ads.slots.midroll.manifestparser.data.Cue
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData
import ru.alnera.ads.slots.midroll.manifestparser.managment.ManifestManager
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsUrlTools
import ru.alnera.ads.utils.WebViewValidator

import tv.alnera.vitrinaevents.TechAnalytics

/**
 * Tick period in milliseconds for both countdown timers; onTick is empty, so only onFinish
 * matters.
 */
private const val CNT_INTERVAL = 100L
/**
 * State name for "no slot in progress"; openSlotLogic resets to it, and createLoadersLogic accepts
 * it as a valid starting state.
 */
private const val IDLE_NAME = "IDLE_NAME"

class MidRollManager(
    appCompatActivity: AppCompatActivity,
    scope: CoroutineScope,
    repositoryManager: RepositoryManager,
    language: String,
    videoAdContainer: RelativeLayout?,
    cacheStore: CacheStore,
    adsLabel: String,
    adsButton: String,
    val eventSharedFlow: MutableSharedFlow<StandaloneEvent>,
    disableButtonListener: View.OnClickListener,
    showDisableAdsButton: Boolean
) :
    AdsManager(
        appCompatActivity, scope, repositoryManager, videoAdContainer,
        language, cacheStore, BlockPalace.MID35, adsLabel, adsButton, disableButtonListener, showDisableAdsButton
    ) {

    /**
     * Cues already seen; isCueIdContains looks them up by cueId.
     */
    val cueIdList: MutableList<Cue> = ArrayList()
    /**
     * Cue for the slot being opened; openSlotLogic dereferences it with !!, so a null here throws
     * a NullPointerException there.
     */
    var currentCue: Cue? = null

    private var midRollStartTimer: CountDownTimer? = null
    private var midRollStopTimer: CountDownTimer? = null

    var currentStateName: String? = IDLE_NAME
    /**
     * Wall-clock start of the slot window: now plus cue.delayToStart plus the pattern delay;
     * getSlotRemainMillis measures from it.
     */
    var slotStartTimeMill: Long = 0
    private var slotDuration: Long = 0

    var midRollDataPattern = MidRollDataPattern()

    var propertySlotEvent: PropertySlotEvent? = null
    /**
     * Attempt number passed to processCallPattern; reset to 0 for each new slot.
     */
    var callPatternIndex = 0

    /**
     * Runs in its own IO scope rather than managerScope, so cancelling managerScope does not stop
     * this collection.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            collectAdsRollState()
        }
    }

    /**
     * Returns at once; the pattern call runs later in managerScope.
     */
    fun callPatterns(cue: Cue, attempt: Int) {
        managerScope.launch {
            processCallPattern(attempt, cue)
        }
    }

    /**
     * Switches to the Main dispatcher and suspends until collectMidRollSlots, given that scope,
     * completes.
     */
    suspend fun createAdsQueue(midRollCue: Cue) {
        return withContext(Dispatchers.Main) {
            collectMidRollSlots(this)
        }
    }

    /**
     * Any other state means a slot is already running, so a new cue is logged and ignored instead
     * of restarting it.
     */
    private fun createLoadersLogic(cue: Cue) {
        if (currentStateName != IDLE_NAME && currentStateName != END_NAME) {
            AdsLogger.w(TAG, "Current state is: $currentStateName")
            AdsLogger.w(TAG, "State is not IDLE ands not END")
            return
        }

        // Drops bad blocks left from the previous slot before new ones are recorded.
        listBadBlock.clear()
        // Without WebView, the slot is reported bad with NOT_WEB_VIEW and no timers or pattern
        // calls start.
        if (WebViewValidator.isWebViewAvailable(appCompatActivity.applicationContext)) {
            AdsLogger.i(
                TAG,
                "Cue is finding, pattern: ${midRollDataPattern.adsPatterns}"
            )
            // Launched on a separate Main scope, so the timer setup runs after this method has
            // already changed state.
            CoroutineScope(Dispatchers.Main).launch {
                initMidRollTimer(cue)
            }
            changeState(NextPrepareAdManagerState())

            goodSlot(BlockPalace.MID35, cue.cueDuration, false)

            // Vitrina patterns report goodSlot a second time with the flag set to true.
            if (isVitrinaSdk(midRollDataPattern.adsPatterns)) {
                goodSlot(
                    BlockPalace.MID35, cue.cueDuration, true
                )
            }

            callPatternIndex = 0

            callPatterns(cue, callPatternIndex)

        } else {
            AdsLogger.w(
                TAG,
                "Cue is finding but is WebView not install"
            )
            super.badSlot(BadSlotCause.NOT_WEB_VIEW, BlockPalace.MID35, cue.cueDuration)
        }
    }

    /**
     * isVitrina is set before loading; a null vitrina list is loaded as an empty list.
     */
    suspend fun createVitrinaAdsQueue() {
        isVitrina = true
        loadAds(loadVitrinaAdsFromSlot().orEmpty())
    }

    /**
     * Start delay is cue.delayToStart + midRollDataPattern.delay. With 2000 and 500, the timer
     * fires after 2500 ms and slotStartTimeMill becomes now + 2500.
     */
    fun initMidRollStartTimer(cue: Cue) {
        AdsLogger.i(
            TAG,
            "MidRolls ready to start, delay: ${cue.delayToStart + midRollDataPattern.delay}, ads after vitrina: ${midRollDataPattern.adsAfterVitrina}"
        )
        AdsLogger.i(
            TAG,
            "Duration: ${cue.cueDuration} - ${cue.cueType}"
        )

        slotStartTimeMill =
            System.currentTimeMillis() + cue.delayToStart + midRollDataPattern.delay
        slotDuration = cue.cueDuration

        midRollStartTimer =
            object : CountDownTimer(cue.delayToStart + midRollDataPattern.delay, CNT_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // If caching is not Done and waitToAds is false, the slot ends without an ad.
                    // Otherwise, including when waitToAds is true and the cache is not ready, the
                    // player is told to start and the stop timer is armed.
                    if (recordAdPlayer.cachingCurrentState !is AdState.CacheState.Done && !midRollDataPattern.waitToAds) {
                        AdsLogger.w(
                            TAG,
                            "WaitToAds is FALSE, ads not prepared and midrolls closed"
                        )
                        changeState(NextEndAdManagerState(false))
                    } else {
                        recordAdPlayer.readyStartAd()
                        initMidRollStopTimer(cue)
                    }
                }
            }.start()
    }

    /**
     * Counted from when the start timer finishes. With cueDuration 30000 and delay 500, the slot
     * ends 30500 ms later, passing whether the container is visible.
     */
    private fun initMidRollStopTimer(cue: Cue) {
        midRollStopTimer =
            object : CountDownTimer(cue.cueDuration + midRollDataPattern.delay, CNT_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    changeState(NextEndAdManagerState(videoAdContainer?.visibility == View.VISIBLE))
                }
            }.start()
    }

    /**
     * Linear scan that returns on the first matching cueId.
     */
    fun isCueIdContains(cueId: String): Boolean {
        cueIdList.forEach {
            if (it.cueId == cueId) {
                return true
            }
        }
        return false
    }

    fun checkPatternDat(): Boolean {
        return isDatSdk(midRollDataPattern.adsPatterns)
    }

    fun checkPatternNsk(): Boolean {
        return isNskSdk(midRollDataPattern.adsPatterns)
    }

    /**
     * Marks the ad queue free and unblocked for the next load.
     */
    fun cleanQueue() {
        isFreeQueue = true
        blockQueue = false
    }

    override suspend fun loadAdsFromSlot(): Flow<List<FullScreenBlock>>? {
        return repositoryManager.getAdsMidrollForChannel(dataSlot)
    }

    override suspend fun loadVitrinaAdsFromSlot(): List<FullScreenBlock>? {
        return repositoryManager.getMidrollVitrinaForChannel()
    }

    /**
     * ReadyToPrepare prepares the player. Done runs readyToPlayCheck in managerScope. Error marks
     * the failed index bad, when present, and loads the next ads.
     */
    override fun onCacheStateChange(cacheState: AdState.CacheState) {
        AdsLogger.i(
            TAG,
            "cacheState: $cacheState"
        )
        when (cacheState) {

            is AdState.CacheState.ReadyToPrepare -> {
                recordAdPlayer.preparePlayer()
            }
            is AdState.CacheState.Preparing -> {
                // do nothing
            }
            is AdState.CacheState.Done -> {
                managerScope.launch {
                    readyToPlayCheck()
                }
            }
            is AdState.CacheState.Error -> {
                cacheState.adIndex?.let { addToBadIndex(it) }
                loadAdsAfterBad()
            }
            is AdState.CacheState.Idle -> {
                // do nothing
            }
        }
    }

    override fun onPlayingStateChange(playingState: AdState.PlayingState) {
        AdsLogger.i(
            TAG,
            "playingState: $playingState"
        )
        when (playingState) {

            is AdState.PlayingState.Idle -> {
                // do nothing
            }
            is AdState.PlayingState.Pause -> {
                // do nothing
            }
            is AdState.PlayingState.Resume -> {
                // do nothing
            }
            is AdState.PlayingState.StartPlaying -> {
                AdsLogger.i(TAG, "Ad starting...")
                changeState(NextPlayAdManagerState())
                // Posted to the main looper because it touches views.
                Handler(Looper.getMainLooper()).post {
                    // Show the ad view in the container and continue loading the queue
                    val container = videoAdContainer
                    if (container != null) {
                        container.visibility = View.VISIBLE
                        // Clears earlier views so only the current ad view stays in the container.
                        container.removeAllViews()
                        val adContainer = recordAdPlayer.adContainer
                        if (adContainer != null) {
                            adContainer.bringToFront(false, adsLabel, adsButton)
                            container.addView(adContainer.adView)
                        }
                    }
                    // A lone vitrina slot reloads the ads; otherwise the queue loads from its
                    // first entry.
                    if (aloneInTheVitrina) {
                        reloadAds()
                    } else {
                        loadAdsAtFirst()
                    }
                }
            }
            is AdState.PlayingState.Done -> {
                // Ignored once the slot has reached END_NAME. A late player waits for more ads
                // only when midToEndScte is set, else it ends with visibility true; a player that
                // is not late always waits.
                Handler(Looper.getMainLooper()).post {
                    if (currentStateName != END_NAME) {
                        recordAdPlayer.dropPlayingPlayer()
                        recordAdPlayer.playAfterBlock()
                        if (recordAdPlayer.isLate) {
                            if (midRollDataPattern.midToEndScte) {
                                changeState(NextWaitAdManagerState())
                            } else {
                                changeState(NextEndAdManagerState(true))
                            }
                        } else {
                            changeState(NextWaitAdManagerState())
                        }
                    }
                }
            }
            is AdState.PlayingState.Error -> {
                // Only records the bad index; the state is left as it is.
                playingState.adIndex?.let {
                    addToBadIndex(it)
                }
            }
            is AdState.PlayingState.CallStartToPlaying -> {
                // The player asked to start, so the manager moves to ready before StartPlaying
                // arrives.
                changeState(NextReadyAdManagerState())
            }
            is AdState.PlayingState.Event -> {
                // Emitted from a separate IO scope, so the callback does not suspend.
                CoroutineScope(Dispatchers.IO).launch {
                    emitShowControls(playingState)
                }
            }
        }
    }

    /**
     * The base close runs first, then the end state, then both timers are cancelled so neither can
     * fire after close.
     */
    override fun closeRolls(animated: Boolean) {
        super.closeRolls(animated)

        changeState(NextEndAdManagerState(videoAdContainer?.visibility == View.VISIBLE))

        midRollStartTimer?.cancel()
        midRollStopTimer?.cancel()

        TechAnalytics.closeMidrollSlot()
    }

    /**
     * With a start at 10000, duration 30000, now 20000 and 5000 ms of ad left, it returns 40000 -
     * 25000 = 15000. It returns null if the current ad reaches the window end, and the full
     * slotDuration before the window opens.
     */
    suspend fun getSlotRemainMillis(): Long? {
        val currentTimeMilliseconds = System.currentTimeMillis()
        val playRollPlayRemainDuration = recordAdPlayer.getPlayingPlayerRemainDuration()

        return if (currentTimeMilliseconds > slotStartTimeMill) {
            if ((currentTimeMilliseconds + playRollPlayRemainDuration) < (slotStartTimeMill + slotDuration))
                (slotStartTimeMill + slotDuration) - (currentTimeMilliseconds + playRollPlayRemainDuration)
            else null
        } else
            slotDuration
    }

    /**
     * A null state name also counts as playing.
     */
    fun isMidrollPlaying(): Boolean = currentStateName != PREPARE_NAME && currentStateName != END_NAME && currentStateName != IDLE_NAME

    /**
     * Resetting to IDLE_NAME lets createLoadersLogic pass its state check. The == true comparison
     * treats a null permission as not allowed, which reports UNAVAILABLE.
     */
    override fun openSlotLogic(index: Int, event: TypeSlotEvent?) {
        currentStateName = IDLE_NAME
        // Vitrina patterns hand dataSlot to the repository before the channel permission is
        // checked.
        if (isVitrinaSdk(midRollDataPattern.adsPatterns)) repositoryManager.setDataSlot(dataSlot)
        if (repositoryManager.allowShowMidrollOnThisChannel(dataSlot.channelId) == true) {
            AdsUrlTools.generatePRIMA()
            AdsLogger.i(
                TAG,
                "Try to create ADS queue"
            )
            createLoadersLogic(currentCue!!)
            // The slot-opened event is emitted only when propertySlotEvent is set.
            propertySlotEvent?.let {
                managerScope.launch {
                    emitSlotOpened(it)
                }
            }
        } else {
            super.badSlot(BadSlotCause.UNAVAILABLE, BlockPalace.MID35, currentCue!!.cueDuration)
        }
    }

    /**
     * For vitrina patterns, a lone vitrina slot is switched off and adIndex restarts at 0 before
     * the pattern loader runs again.
     */
    override fun onAdIndexFilled() {
        AdsLogger.i(
            "ads_index_filled",
            "onAdIndexFilled isVitrinaSdk: ${isVitrinaSdk(midRollDataPattern.adsPatterns)}, aloneInTheVitrina: $aloneInTheVitrina"
        )

        if (isVitrinaSdk(midRollDataPattern.adsPatterns)) {
            if (aloneInTheVitrina) {
                aloneInTheVitrina = false
                adIndex = 0
            }
        }
        reCreateLoaderLogic()
    }

    /**
     * Builds the manifest manager synchronously, then loads cues in managerScope against this
     * manager.
     */
    fun parseManifest(manifestData: ManifestData) {
        val manifestManager =
            ManifestManager.ManifestFactory(manifestData.manifest).build()

        managerScope.launch {
            MidRollCueLoader(manifestManager, manifestData, this@MidRollManager).load(this)
        }
    }

    /**
     * Reruns the pattern loader in managerScope; onAdIndexFilled calls this once ad indexes are
     * filled.
     */
    private fun reCreateLoaderLogic() {
        managerScope.launch {
            MidRollPatternLoader(this@MidRollManager).load()
        }
    }

    /**
     * State names compared with currentStateName; TAG is the log tag for this manager.
     */
    internal companion object {
        const val TAG = "ads_MID_roll_manager"
        const val END_NAME = "END_NAME"
        const val PREPARE_NAME = "PREPARE_NAME"
    }
}
