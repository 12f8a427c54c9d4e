/*
 * Routes ad slot requests for one activity to five roll managers (pre, mid, post, pause and exit)
 * and to a banner manager, and reports the outcome as standalone events and state transitions.
 * openSlot and closeSlot decide from currentSlotEvent and slotIsOpened whether the current slot is
 * skipped, kept or replaced, and the init paths then hand the chosen slot to its manager. Each
 * manager's adsRollStateFlow is collected on IO in that roll's own scope, and every state is
 * passed to stateManagerLogic on the main thread, which toggles the containers and ends the slot.
 * The NskAds and DatAds SDK objects are built on demand by initNskLogic and initDatLogic, which
 * remember the channel they were requested for in currentNskDatChannelId. Events leave through
 * _eventSharedFlow, and each one is emitted from a new IO coroutine.
 */
package ru.alnera.ads.slots

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import dat.sdk.DatAds
import dat.sdk.libsettings.globalparams.StaticDatParams
import dat.sdk.libsettings.net.NetStaticTimeouts

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.asSharedFlow

import dat.sdk.library.configurator.enums.DeviceType
import nsk.ads.sdk.NskAds

import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.RepositoryManagerKt
import ru.alnera.ads.StandaloneAd
import ru.alnera.ads.ad.events.PlayerEvent
import ru.alnera.ads.banners.BannersManager
import ru.alnera.ads.enums.Lmt
import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.slots.base.managerstate.EndAdManagerState
import ru.alnera.ads.slots.base.managerstate.IdleManagerState
import ru.alnera.ads.slots.base.managerstate.ManagerState
import ru.alnera.ads.slots.base.managerstate.PlayState
import ru.alnera.ads.slots.base.managerstate.PrepareManagerState
import ru.alnera.ads.slots.base.managerstate.ReadyPlayState
import ru.alnera.ads.slots.base.managerstate.WaitAdManagerState
import ru.alnera.ads.slots.base.standalonestate.NextAdNotPlayState
import ru.alnera.ads.slots.base.standalonestate.NextAdPLayState
import ru.alnera.ads.slots.base.standalonestate.NextAdReadyToPlayState
import ru.alnera.ads.slots.base.standalonestate.StandaloneCurrentState
import ru.alnera.ads.slots.base.standalonestate.StandaloneState
import ru.alnera.ads.slots.base.standalonestate.Transition
import ru.alnera.ads.slots.exitroll.ExitRollManager
import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.slots.midroll.manifestparser.data.ManifestData
import ru.alnera.ads.slots.pauseroll.PauseRollManager
import ru.alnera.ads.slots.postroll.PostRollManager
import ru.alnera.ads.slots.preroll.PreRollManager
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.dat.DatAdType
import ru.alnera.ads.statistic.enums.nsk.NskAdType
import ru.alnera.ads.statistic.vitrina.VitrinaParams
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import ru.alnera.ads.utils.SharedPref
import ru.alnera.ads.utils.WebViewValidator
import kotlin.jvm.internal.Ref
import valvovia.adsrolls.SlotOpenLambda

import tv.alnera.vitrinaevents.TechAnalytics
import tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData.MediascopeEnum

/**
 * When appCompatActivity is null, no roll or banner manager is created, so every call that goes
 * through a manager does nothing; placeAdContainer is non-null and is always shown or hidden
 * directly.
 */
class MainAdsManager(
    val appCompatActivity: AppCompatActivity?,
    val repositoryManager: RepositoryManager,
    private val language: String,
    val videoAdContainer: RelativeLayout?,
    private val placeAdContainer: ViewGroup,
    private val adsLabel: String,
    private val adsButton: String,
    private val showDisableAdsButton: Boolean,
) {
    /**
     * Assigned by initDatModule and stays null until then, or for good when there is no activity.
     */
    var datAds: DatAds? = null

    /**
     * Assigned by initNskModule and set back to null by unregisterNsk.
     */
    var nskAds: NskAds? = null
    /**
     * When set, the end of a roll puts this layout back into videoAdContainer after the container
     * has been cleared.
     */
    var nskOrDatLayout: RelativeLayout? = null
    /**
     * Channel of the last NSK or DAT request. initDatLogic skips rebuilding for an equal channel,
     * and openFreeSlot unregisters NSK when a new slot's channel differs from a non-null value
     * here.
     */
    private var currentNskDatChannelId: Int? = null
    /**
     * Gates every call on nskAds in setManifest, resume and pause, and is the only condition under
     * which unregisterNsk does anything.
     */
    var nskModuleInitialized: Boolean = false
    /**
     * True from the moment a roll reaches PlayState until its end state or close. openSlot uses it
     * to tell a playing slot from one that is still loading.
     */
    private var slotIsOpened = false
    internal var nskAdsType: NskAdType? = null
    internal var datAdsType: DatAdType? = null
    internal var datModuleInitialized: Boolean = false
    /**
     * The single slot treated as current. The init methods and openFreeSlot set it, close clears
     * it, and null means no slot is current.
     */
    var currentSlotEvent: TypeSlotEvent? = null
    /**
     * Exposed only through getStandaloneStateFlow. MutableSharedFlow() has no replay, so a value
     * emitted with no subscriber is dropped.
     */
    val _standaloneStateFlow = MutableSharedFlow<StandaloneState>()
    var standaloneCurrentState: StandaloneCurrentState = StandaloneCurrentState()
    /**
     * Also handed to MidRollManager. With no replay, an event emitted while nobody collects is
     * lost.
     */
    val _eventSharedFlow = MutableSharedFlow<StandaloneEvent>()

    /**
     * Each roll has its own IO scope for its collector and start jobs. Only the individual jobs
     * are ever cancelled, never these scopes.
     */
    private val preRollScope = CoroutineScope(Dispatchers.IO)
    private val postRollScope = CoroutineScope(Dispatchers.IO)
    private val pauseRollScope = CoroutineScope(Dispatchers.IO)
    private val exitRollScope = CoroutineScope(Dispatchers.IO)
    private val midRollScope = CoroutineScope(Dispatchers.IO)

    /**
     * Collectors of each manager's adsRollStateFlow. Each init*Job cancels the previous one before
     * replacing it.
     */
    private var preRollJob: Job? = null
    private var postRollJob: Job? = null
    private var pauseRollJob: Job? = null
    private var exitRollJob: Job? = null
    private var midRollJob: Job? = null

    /**
     * Jobs that fetch a roll's pattern and run the manager's init on the main thread.
     */
    private var preRollSlotJob: Job? = null
    private var postRollSlotJob: Job? = null
    private var pauseRollSlotJob: Job? = null
    private var exitRollSlotJob: Job? = null

    /**
     * Passed as the timeout to the post-, pause- and exit-roll inits; the preroll and midroll
     * paths do not use it.
     */
    var interstitialTimeoutMillis: Int = RepositoryManagerKt.TIMEOUT_DEFAULT_MILLIS
    /**
     * Starts as an IDLE_SLOT slot. It is copied into a manager's dataSlot at init, and its
     * channelId feeds pattern lookups, the preroll init and midroll availability.
     */
    internal var currentDataSlot = DataSlot(PropertySlotEvent.IDLE_SLOT)

    /**
     * Held so that cacheNotTargetAds can cancel the previous caching collector and keep only one
     * running.
     */
    private var cacheJob: Job? = null
    /**
     * Shared with CacheStore and every roll manager. It hides the clicked view, tells the current
     * roll's manager about the click (the midroll branch has no manager call), and closes the
     * slot. Only the preroll closes with isMutedNskDat true, so only a preroll click also emits
     * MidRollHasEnable. The disable report needs a current slot, but DisableAdsClick is emitted in
     * every case.
     */
    private var disableButtonListener: View.OnClickListener = View.OnClickListener { view ->
        view?.visibility = View.GONE
        currentSlotEvent?.let { typeSlotEvent ->
            when (typeSlotEvent) {
                is TypeSlotEvent.PauseRoll -> {
                    pauseRollManager?.onClickDisableAds()
                    closeSlot(typeSlotEvent, isMutedNskDat = false)
                }
                is TypeSlotEvent.PostRoll -> {
                    postRollManager?.onClickDisableAds()
                    closeSlot(typeSlotEvent, isMutedNskDat = false)
                }
                is TypeSlotEvent.MidRoll -> {
                    closeSlot(typeSlotEvent, isMutedNskDat = false)
                }
                is TypeSlotEvent.PreRoll -> {
                    preRollManager?.onClickDisableAds()
                    closeSlot(typeSlotEvent, isMutedNskDat = true)
                }

                is TypeSlotEvent.ExitRoll -> {
                    exitRollManager?.onClickDisableAds()
                    closeSlot(typeSlotEvent, isMutedNskDat = false)
                }
            }
            AdsReporter.reportDisableClickAds()
        }
        emitStandaloneEvent(StandaloneEvent.DisableAdsClick)
    }

    /**
     * Kotlin runs property initializers in declaration order, so disableButtonListener must stay
     * declared above this property or CacheStore would receive it uninitialized.
     */
    var cacheStore = CacheStore(
        context = appCompatActivity,
        language = language,
        repositoryManager = repositoryManager,
        disableButtonListener = disableButtonListener,
        showDisableAdsButton = showDisableAdsButton
    )
    /**
     * These stay null when there is no activity.
     */
    var preRollManager: PreRollManager? = null
    private var postRollManager: PostRollManager? = null
    private var pauseRollManager: PauseRollManager? = null
    private var exitRollManager: ExitRollManager? = null
    var midRollManager: MidRollManager? = null
    private var bannersManager: BannersManager? = null

    /**
     * Runs after the manager properties above have been set to null; placed above them, those
     * initializers would overwrite the managers built here.
     */
    init {
        // The NSK and DAT playing callbacks are wired into the preroll manager only.
        val nskPlayingListener = NskPlayingCallback(this)
        val datPlayingListener = DatPlayingCallback(this)

        appCompatActivity?.let { activity ->
            preRollManager = PreRollManager(
                appCompatActivity = activity,
                scope = preRollScope,
                repositoryManager = repositoryManager,
                language = language,
                videoAdContainer = videoAdContainer,
                cacheStore = cacheStore,
                adsLabel = adsLabel,
                adsButton = adsButton,
                disableButtonListener = disableButtonListener,
                showDisableAdsButton = showDisableAdsButton,
            ).apply {
                nskPlaying = nskPlayingListener
                datPlaying = datPlayingListener
            }
            postRollManager = PostRollManager(
                appCompatActivity = activity,
                scope = postRollScope,
                repositoryManager = repositoryManager,
                videoAdContainer = videoAdContainer,
                language = language,
                cacheStore = cacheStore,
                adsLabel = adsLabel,
                adsButton = adsButton,
                disableButtonListener = disableButtonListener,
                showDisableAdsButton = showDisableAdsButton,
            )

            pauseRollManager = PauseRollManager(
                appCompatActivity = activity,
                scope = pauseRollScope,
                repositoryManager = repositoryManager,
                videoAdContainer = videoAdContainer,
                language = language,
                cacheStore = cacheStore,
                adsLabel = adsLabel,
                adsButton = adsButton,
                disableButtonListener = disableButtonListener,
                showDisableAdsButton = showDisableAdsButton,
            )

            exitRollManager = ExitRollManager(
                appCompatActivity = activity,
                scope = exitRollScope,
                repositoryManager = repositoryManager,
                videoAdContainer = videoAdContainer,
                language = language,
                cacheStore = cacheStore,
                adsLabel = adsLabel,
                adsButton = adsButton,
                disableButtonListener = disableButtonListener,
                showDisableAdsButton = showDisableAdsButton,
            )

            midRollManager = MidRollManager(
                appCompatActivity = activity,
                scope = midRollScope,
                repositoryManager = repositoryManager,
                language = language,
                videoAdContainer = videoAdContainer,
                cacheStore = cacheStore,
                adsLabel = adsLabel,
                adsButton = adsButton,
                eventSharedFlow = _eventSharedFlow,
                disableButtonListener = disableButtonListener,
                showDisableAdsButton = showDisableAdsButton,
            ).apply {
                // Forwards the midroll manager's show-controls events to onPlayerEvent from a
                // coroutine that nothing here ever cancels.
                CoroutineScope(Dispatchers.IO).launch {
                    eventShowControls.collect { onPlayerEvent(it) }
                }
            }

            bannersManager = BannersManager(
                appCompatActivity = activity,
                repositoryManager = repositoryManager,
            )
        }
        // Fire-and-forget: init does not wait for initAds, so the code that follows runs before it
        // finishes.
        CoroutineScope(Dispatchers.IO).launch {
            repositoryManager.initAds()
        }

        // Проверяем загрузился ли кэш
        CoroutineScope(Dispatchers.IO).launch {
            // Checks the cache every time the flow emits true; false values are ignored.
            repositoryManager.databaseCompleteBefore.collect { isStart ->
                if (isStart) cacheStore.checkCacheActive()
            }
        }

        // Needs cacheStore, which is already built because property initializers ran before this
        // block.
        cacheNotTargetAds()
    }

    /**
     * Ends a slot whose roll has finished: it emits SlotHasClosed first and then closes the
     * matching manager. When isHasEnableMs is true, every type except the postroll follows up with
     * MidRollHasEnable. stateManagerLogic passes true, and pause passes false when it ends a
     * midroll.
     */
    private fun endAdsManager(event: TypeSlotEvent, isHasEnableMs: Boolean) {
        emitStandaloneEvent(StandaloneEvent.SlotHasClosed(event))
        when (event) {
            is TypeSlotEvent.ExitRoll -> {
                exitRollManager?.let { manager ->
                    close(manager)
                    if (isHasEnableMs) emitMidRollHasEnabled()
                }
            }

            is TypeSlotEvent.PauseRoll -> {
                pauseRollManager?.let { manager ->
                    close(manager)
                    if (isHasEnableMs) emitMidRollHasEnabled()
                }
            }

            is TypeSlotEvent.PostRoll -> {
                postRollManager?.let { manager ->
                    close(manager)
                }
            }

            is TypeSlotEvent.PreRoll -> {
                preRollManager?.let { manager ->
                    close(manager)
                    if (isHasEnableMs) emitMidRollHasEnabled()
                }
            }

            is TypeSlotEvent.MidRoll -> {
                // As in closeSlot: the midroll's close emits an end state again, which must not end the slot again.
                tryToCancelJob(midRollJob)
                midRollManager?.let { manager ->
                    close(manager)
                    if (isHasEnableMs) emitMidRollHasEnabled()
                }
            }
        }
    }

    /**
     * Maps only the preroll and midroll to a block place; every other slot, and no slot, gives
     * null. onEventAdsPlaying uses it to tell whether a midroll is current.
     */
    internal fun getBlockPalace(): BlockPalace? {
        when (currentSlotEvent) {
            is TypeSlotEvent.PreRoll -> return BlockPalace.PRE
            is TypeSlotEvent.MidRoll -> return BlockPalace.MID35
            else -> return null
        }
    }

    /**
     * Each init method sets currentSlotEvent before starting its job, so the states and close see
     * the new slot. It stays set even when the manager is null.
     */
    private fun initPreRoll(event: TypeSlotEvent.PreRoll) {
        currentSlotEvent = event
        initPreRollJob(event)
    }

    private fun initPostRoll(event: TypeSlotEvent.PostRoll) {
        currentSlotEvent = event
        initPostRollJob(event)
    }

    private fun initPauseRoll(event: TypeSlotEvent.PauseRoll) {
        currentSlotEvent = event
        initPauseRollJob(event)
    }

    private fun initExitRoll(event: TypeSlotEvent.ExitRoll) {
        currentSlotEvent = event
        initExitRollJob(event)
    }

    private fun initMidRoll(event: TypeSlotEvent.MidRoll) {
        currentSlotEvent = event
        initMidRollJob(event)
    }

    /**
     * Cancels the old collector and gives the manager currentDataSlot before collecting. launch
     * starts the job at once, so tryToStartJob has no further effect. The preroll is then started
     * through startPreRoll. With no manager, nothing at all runs.
     */
    private fun initPreRollJob(event: TypeSlotEvent.PreRoll) {
        tryToCancelJob(preRollJob)
        preRollManager?.let { manager ->
            manager.dataSlot = currentDataSlot
            preRollJob = preRollScope.launch {
                manager.adsRollStateFlow.collect { state ->
                    // The states touch the containers, so they are handled on the main thread.
                    withContext(Dispatchers.Main) { stateManagerLogic(state, event) }
                }
            }
            tryToStartJob(preRollJob)
            startPreRoll(event)
        }
    }

    /**
     * Same steps as the preroll; its start step first fetches the postroll pattern.
     */
    private fun initPostRollJob(event: TypeSlotEvent.PostRoll) {
        tryToCancelJob(postRollJob)
        postRollManager?.let { manager ->
            manager.dataSlot = currentDataSlot
            postRollJob = postRollScope.launch {
                manager.adsRollStateFlow.collect { state ->
                    // The states touch the containers, so they are handled on the main thread.
                    withContext(Dispatchers.Main) { stateManagerLogic(state, event) }
                }
            }
            tryToStartJob(postRollJob)
            startPostRoll(event)
        }
    }

    /**
     * Same steps as the preroll; its start step first fetches the pause-roll pattern.
     */
    private fun initPauseRollJob(event: TypeSlotEvent.PauseRoll) {
        tryToCancelJob(pauseRollJob)
        pauseRollManager?.let { manager ->
            manager.dataSlot = currentDataSlot
            pauseRollJob = pauseRollScope.launch {
                manager.adsRollStateFlow.collect { state ->
                    // The states touch the containers, so they are handled on the main thread.
                    withContext(Dispatchers.Main) { stateManagerLogic(state, event) }
                }
            }
            tryToStartJob(pauseRollJob)
            startPauseRoll(event)
        }
    }

    /**
     * Same steps as the preroll; its start step first fetches the exit-roll pattern.
     */
    private fun initExitRollJob(event: TypeSlotEvent.ExitRoll) {
        tryToCancelJob(exitRollJob)
        exitRollManager?.let { manager ->
            manager.dataSlot = currentDataSlot
            exitRollJob = exitRollScope.launch {
                manager.adsRollStateFlow.collect { state ->
                    // The states touch the containers, so they are handled on the main thread.
                    withContext(Dispatchers.Main) { stateManagerLogic(state, event) }
                }
            }
            tryToStartJob(exitRollJob)
            startExitRoll(event)
        }
    }

    /**
     * Clears the manager's queue and picks its property: NSK_SLOT if the NSK pattern check passes,
     * else DAT_SLOT if the DAT check passes, else the event's own property. No start step follows;
     * the midroll only receives manifests through setManifest.
     */
    private fun initMidRollJob(event: TypeSlotEvent.MidRoll) {
        tryToCancelJob(midRollJob)
        midRollManager?.let { manager ->
            manager.cleanQueue()
            manager.dataSlot = currentDataSlot
            if (checkPatternNsk(event)) {
                manager.propertySlotEvent = PropertySlotEvent.NSK_SLOT
            } else if (checkPatternDat(event)) {
                manager.propertySlotEvent = PropertySlotEvent.DAT_SLOT
            } else {
                manager.propertySlotEvent = event.propertySlotEvent
            }
            midRollJob = midRollScope.launch {
                manager.adsRollStateFlow.collect { state ->
                    // The states touch the containers, so they are handled on the main thread.
                    withContext(Dispatchers.Main) { stateManagerLogic(state, event) }
                }
            }
            tryToStartJob(midRollJob)
        }
    }

    /**
     * Caches only when a WebView is available and no subscription is saved. A null flow from
     * getNotTargetAds means nothing is collected, and each list the flow emits is cached in turn.
     */
    private fun cacheNotTargetAds() {
        appCompatActivity?.let { activity ->
            if (WebViewValidator.isWebViewAvailable(activity.applicationContext) &&
                !SharedPref.loadSubscription(activity)
            ) {
                cacheJob?.cancel()
                cacheJob = CoroutineScope(Dispatchers.IO).launch {
                    repositoryManager.getNotTargetAds()?.collect { list ->
                        cacheStore.cacheAdsForMainAdsManager(list)
                    }
                }
            }
        }
    }

    /**
     * Runs in the activity's lifecycleScope on IO, so it is dropped once that scope is cancelled.
     * currentDataSlot.channelId is read when the coroutine runs, not when this method is called.
     */
    private fun emitMidRollHasEnabled() {
        appCompatActivity?.let { activity ->
            activity.lifecycleScope.launch(Dispatchers.IO) {
                emitStandaloneEvent(StandaloneEvent.MidRollHasEnable(repositoryManager.getMidRollsAvailable(currentDataSlot.channelId)))
            }
        }
    }

    /**
     * Unlike the other rolls, the preroll fetches no pattern; its manager is started on the main
     * thread with the channel id and the event.
     */
    private fun startPreRoll(event: TypeSlotEvent.PreRoll) {
        tryToCancelJob(preRollSlotJob)
        preRollManager?.let { manager ->
            preRollSlotJob = preRollScope.launch {
                withContext(Dispatchers.Main) { manager.initPreRoll(currentDataSlot.channelId, event) }
            }
            tryToStartJob(preRollSlotJob)
        }
    }

    /**
     * The pattern is fetched on IO, then the manager is started on the main thread, because
     * starting it touches views.
     */
    private fun startPostRoll(event: TypeSlotEvent.PostRoll) {
        tryToCancelJob(postRollSlotJob)
        postRollManager?.let { manager ->
            postRollSlotJob = postRollScope.launch {
                val pattern = repositoryManager.getPostRollPattern(currentDataSlot)
                withContext(Dispatchers.Main) { manager.initPostRoll(pattern, interstitialTimeoutMillis, event) }
            }
            tryToStartJob(postRollSlotJob)
        }
    }

    private fun startPauseRoll(event: TypeSlotEvent.PauseRoll) {
        tryToCancelJob(pauseRollSlotJob)
        pauseRollManager?.let { manager ->
            pauseRollSlotJob = pauseRollScope.launch {
                val pattern = repositoryManager.getPauseRollPattern(currentDataSlot)
                withContext(Dispatchers.Main) { manager.initPauseRoll(pattern, interstitialTimeoutMillis, event) }
            }
            tryToStartJob(pauseRollSlotJob)
        }
    }

    private fun startExitRoll(event: TypeSlotEvent.ExitRoll) {
        tryToCancelJob(exitRollSlotJob)
        exitRollManager?.let { manager ->
            exitRollSlotJob = exitRollScope.launch {
                val pattern = repositoryManager.getExitRollPattern(currentDataSlot)
                withContext(Dispatchers.Main) { manager.initExitRoll(pattern, interstitialTimeoutMillis, event) }
            }
            tryToStartJob(exitRollSlotJob)
        }
    }

    /**
     * Only a lazily started job changes here; for a job that is already running, start() does
     * nothing.
     */
    private fun tryToStartJob(job: Job?) {
        if (job != null) job.start()
    }

    /**
     * Completed or already cancelled jobs are skipped.
     */
    private fun tryToCancelJob(job: Job?) {
        if (job != null && job.isActive) job.cancel()
    }

    /**
     * Maps each roll state to a standalone transition. Idle and Prepare do nothing, WaitAd gives
     * NotPlay and hides the place container, ReadyPlay gives ReadyToPlay, and Play marks the slot
     * opened and shows the place container. On the end state, the re-add of nskOrDatLayout is
     * posted to the main looper. Because this method runs on the main thread, the post runs after
     * endAdsManager's close has cleared and hidden videoAdContainer, so the layout ends up inside
     * a container that is still invisible.
     */
    fun stateManagerLogic(state: ManagerState, event: TypeSlotEvent) {
        when (state) {
            is IdleManagerState -> {}
            is PrepareManagerState -> {}
            is WaitAdManagerState -> adNotPlaying(event)

            is EndAdManagerState -> {
                slotIsOpened = false
                if (state.endToPlayAd) {
                    adNotPlaying(event)
                }
                Handler(Looper.getMainLooper()).post {
                    nskOrDatLayout?.let { layout ->
                        videoAdContainer?.let {
                            it.removeAllViews()
                            it.addView(layout)
                        }
                    }
                }
                // Restarts caching of non-target ads before the slot is ended.
                cacheNotTargetAds()
                endAdsManager(event, isHasEnableMs = true)
            }

            is ReadyPlayState -> adReadyPlaying(event)
            is PlayState -> {
                slotIsOpened = true
                adPlaying(event)
            }
        }
    }

    /**
     * Resets the shared slot state and hides both containers before the manager closes its rolls.
     * Because currentSlotEvent is null afterwards, a later openSlot reaches the free path.
     */
    private fun close(manager: AdsManager, isSkip: Boolean = false) {
        AdsLogger.i(message = "currentSlotEvent: $currentSlotEvent has closed!")
        currentSlotEvent = null
        slotIsOpened = false
        placeAdContainer.visibility = View.INVISIBLE
        videoAdContainer?.apply {
            removeAllViews()
            visibility = View.INVISIBLE
        }
        manager.closeRolls(isSkip)
    }

    /**
     * Dispatches by slot type to the init path without checking or closing the current slot, so it
     * replaces currentSlotEvent directly.
     */
    internal fun initRoll(slotEvent: TypeSlotEvent) {
        AdsLogger.i("ads_main_manager", "currentDataSlot: ${currentDataSlot.propertySlotEvent}")
        AdsLogger.i("ads_main_manager", "Call slot open: $slotEvent")

        when (slotEvent) {
            is TypeSlotEvent.PreRoll -> {
                initPreRoll(slotEvent)
            }
            is TypeSlotEvent.MidRoll -> {
                initMidRoll(slotEvent)
            }
            is TypeSlotEvent.PostRoll -> {
                initPostRoll(slotEvent)
            }
            is TypeSlotEvent.PauseRoll -> {
                initPauseRoll(slotEvent)
            }
            is TypeSlotEvent.ExitRoll -> {
                initExitRoll(slotEvent)
            }
        }
    }

    /**
     * Sets currentSlotEvent in every case, but does the rest only when the slot differs from
     * currentDataSlot. Since && binds tighter than ||, NSK is unregistered when (the channel
     * changed and a previous channel is known) or NSK is muted. For example, previous 5 and new 7
     * unregisters; previous null and new 7 unregisters only when muted.
     */
    private fun openFreeSlot(event: TypeSlotEvent, slot: DataSlot) {
        currentSlotEvent = event
        AdsLogger.d("ads_nsk_upgrade", "open slot $event for ${slot.channelName}")

        if (currentDataSlot != slot) {
            VitrinaParams.INSTANCE.dropValues()
            if (slot.channelId != currentNskDatChannelId && currentNskDatChannelId != null || AdsTuning.isMuteNsk()) {
                preRollManager?.nskDatState = NskDatState.IDLE
                unregisterNsk("changed channel")
            }

            // The slot's patterns are loaded first; the roll opens unless the NSK SDK takes it.
            CoroutineScope(Dispatchers.IO).launch {
                SlotOpenLambda(this@MainAdsManager, slot, event, Ref.BooleanRef().apply { element = true }).invoke(this)
            }
        }
    }

    /**
     * Shows the place container only; videoAdContainer visibility is left as it is.
     */
    private fun adPlaying(event: TypeSlotEvent) {
        changeStandaloneState(NextAdPLayState(event))
        placeAdContainer.visibility = View.VISIBLE
    }

    private fun adReadyPlaying(event: TypeSlotEvent) {
        changeStandaloneState(NextAdReadyToPlayState(event))
    }

    /**
     * Hides the place container only; videoAdContainer visibility is left as it is.
     */
    private fun adNotPlaying(event: TypeSlotEvent) {
        changeStandaloneState(NextAdNotPlayState(event))
        placeAdContainer.visibility = View.INVISIBLE
    }

    /**
     * Only the preroll and midroll ask their managers; a null manager and every other slot type
     * give false.
     */
    fun checkPatternNsk(event: TypeSlotEvent): Boolean {
        return when (event) {
            is TypeSlotEvent.PreRoll -> return preRollManager?.checkPatternNsk() == true
            is TypeSlotEvent.MidRoll -> return midRollManager?.checkPatternNsk() == true
            else -> {
                return false
            }
        }
    }

    fun checkPatternDat(event: TypeSlotEvent): Boolean {
        return when (event) {
            is TypeSlotEvent.PreRoll -> return preRollManager?.checkPatternDat() == true
            is TypeSlotEvent.MidRoll -> return midRollManager?.checkPatternDat() == true
            else -> {
                return false
            }
        }
    }

    /**
     * The reset runs in the activity's lifecycleScope, so it is skipped once that scope is
     * cancelled, and nskModuleInitialized can still read true right after a call made off the main
     * thread.
     */
    fun unregisterNsk(from: String) {
        AdsLogger.d("ads_nsk_upgrade", "unregister nsk from $from")
        if (nskModuleInitialized) appCompatActivity?.lifecycleScope?.launch {
            nskModuleInitialized = false
            nskAds = null
        }
    }

    private fun changeStandaloneState(state: Transition<out StandaloneState>) {
        standaloneCurrentState.transition(state)
    }

    fun dropChannelNskOrDat(
        isMuteDat: Boolean = true,
        from: String,
    ) {
        // Intentionally does nothing
    }

    /**
     * Records the channel before building the module on the main thread. Unlike initDatLogic, it
     * has no same-channel check, so every call builds a new NskAds. The callback is passed on to
     * NskAdsListener.
     */
    suspend fun initNskLogic(type: TypeSlotEvent, function: (String) -> Unit) {
        AdsLogger.e("ads_main_manager", "NSK has been requested attempt on channel ID: ${currentDataSlot.channelId}")
        currentNskDatChannelId = currentDataSlot.channelId

        AdsLogger.d("ads_nsk_upgrade", "init nsk logic for ${currentDataSlot.channelName} - $type")
        withContext(Dispatchers.Main) {
            initNskModule(function)
        }
    }

    /**
     * Sets 10000 ms, that is 10 seconds, for each of the connect, write and read timeouts.
     */
    private fun initNetStaticTimeouts() =
        NetStaticTimeouts.Builder()
            .setConnectTimeout(10000, TimeUnit.MILLISECONDS)
            .setWriteTimeout(10000, TimeUnit.MILLISECONDS)
            .setReadTimeOut(10000, TimeUnit.MILLISECONDS)
            .build()

    /**
     * Assigns datAds at once but attaches its listener in a later main-looper pass, so events from
     * before that pass have no listener. It does not set datModuleInitialized.
     */
    fun initDatModule() {
        appCompatActivity?.let { activity ->
            val datAds = DatAds.Builder(initStaticDatParams(activity))
                .setNetStaticTimeouts(initNetStaticTimeouts())
                .build()
            Handler(Looper.getMainLooper()).post {
                datAds.setDatAdsListener(MainAdsDatListener(this))
            }
            this.datAds = datAds
        }
    }

    /**
     * The device is stb in TV mode and mobile otherwise. A new random UUID is made on every call,
     * so each build gets its own id, and the same advertising id is passed as both the GAID and
     * the Huawei OAID.
     */
    private fun initStaticDatParams(activity: AppCompatActivity): StaticDatParams {
        val device = if (AdsTuning.isTvMode) {
            dat.sdk.library.configurator.enums.DeviceType.stb
        } else {
            dat.sdk.library.configurator.enums.DeviceType.mobile
        }

        val params = StaticDatParams.Builder(
            activity.packageName,
            device,
            UUID.randomUUID().toString(),
            if (StandaloneAd.advertising.lmt == Lmt.AVAILABLE) "0" else "1"
        )
            .setGaid(StandaloneAd.advertising.advertising)
            .setHuaweiOaid(StandaloneAd.advertising.advertising).build()
        return params
    }

    /**
     * Assigns nskAds at once, while both listeners, for monitoring and for ads with the callback,
     * are attached in a later main-looper pass.
     */
    fun initNskModule(function: (String) -> Unit) {
        appCompatActivity?.let { activity ->
            AdsLogger.d("ads_nsk_upgrade", "init nsk sdk")
            val nskAds = NskAds.Builder(
                initNskGlobalParams(activity),
            ).setNetworkTimeouts(initNskNetworkParams())
                .build()
            Handler(Looper.getMainLooper()).post {
                nskAds.setNskMonitoringListener(MainAdsNskListener(this))
                nskAds.setNskAdsListener(NskAdsListener(this, function))
            }
            this.nskAds = nskAds
        }
    }

    /**
     * Builds the same kind of StaticDatParams as for DAT, but sets no advertising id; the Huawei
     * check only logs.
     */
    private fun initNskGlobalParams(activity: AppCompatActivity): StaticDatParams {
        val device = if (AdsTuning.isTvMode) {
            DeviceType.stb
        } else {
            DeviceType.mobile
        }

        val params = StaticDatParams.Builder(
            activity.packageName,
            device,
            UUID.randomUUID().toString(),
            if (StandaloneAd.advertising.lmt == Lmt.AVAILABLE) "0" else "1"
        ).apply {
            if (AdsTuning.isHuaweiDevice()) {
                AdsLogger.d("ads_nsk_upgrade", "set huawei Oaid")
            }
        }.build()

        return params
    }

    /**
     * Same 10-second connect, write and read timeouts as initNetStaticTimeouts.
     */
    private fun initNskNetworkParams() =
        NetStaticTimeouts.Builder()
            .setConnectTimeout(10000, TimeUnit.MILLISECONDS)
            .setWriteTimeout(10000, TimeUnit.MILLISECONDS)
            .setReadTimeOut(10000, TimeUnit.MILLISECONDS)
            .build()

    fun isNeedSendVitrinaOnChannel(channelId: Int): Boolean {
        return repositoryManager.isNeedSendVitrinaOnChannel(channelId)
    }

    /**
     * Skips the rebuild when DAT was last requested for the same channel. For example, two
     * requests on channel 12 build one DatAds, and a later request on 13 builds a new one.
     */
    suspend fun initDatLogic() {
        if (currentNskDatChannelId != null && currentNskDatChannelId == currentDataSlot.channelId) {
            return
        }

        AdsLogger.e("ads_main_manager", "DAT has been requested attempt on channel ID: ${currentDataSlot.channelId}")
        this.currentNskDatChannelId = currentDataSlot.channelId

        withContext(Dispatchers.Main) {
            initDatModule()
        }
    }

    /**
     * Shows or hides both containers for any block place; only MID35 and PRE also change state.
     * Playing sets the preroll's NSK/DAT state to PLAYING and moves to NextAdPLay. Stopping on
     * MID35 emits SlotHasClosed, always with NSK_SLOT, but only while a midroll is current; on PRE
     * it sets PLAYING_DONE.
     */
    internal fun onEventAdsPlaying(status: Boolean, blockPalace: BlockPalace, propertySlotEvent: PropertySlotEvent) {
        if (status) {
            if (blockPalace == BlockPalace.MID35) {
                changeStandaloneState(NextAdPLayState(TypeSlotEvent.MidRoll(propertySlotEvent)))
            } else if (blockPalace == BlockPalace.PRE) {
                preRollManager?.installNskDatState(NskDatState.PLAYING)
                changeStandaloneState(NextAdPLayState(TypeSlotEvent.PreRoll(propertySlotEvent)))
            }

            placeAdContainer.visibility = View.VISIBLE
            videoAdContainer?.visibility = View.VISIBLE
        } else {
            if (blockPalace == BlockPalace.MID35) {
                if (getBlockPalace() == BlockPalace.MID35) emitStandaloneEvent(StandaloneEvent.SlotHasClosed(TypeSlotEvent.MidRoll(PropertySlotEvent.NSK_SLOT)))
                changeStandaloneState(NextAdNotPlayState(TypeSlotEvent.MidRoll(propertySlotEvent)))
            } else if (blockPalace == BlockPalace.PRE) {
                preRollManager?.installNskDatState(NskDatState.PLAYING_DONE)
                changeStandaloneState(NextAdNotPlayState(TypeSlotEvent.PreRoll(propertySlotEvent)))
            }

            placeAdContainer.visibility = View.INVISIBLE
            videoAdContainer?.visibility = View.INVISIBLE
        }
    }

    /**
     * Turns the player's show-controls event into a standalone event.
     */
    fun onPlayerEvent(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.ShowControls -> {
                emitStandaloneEvent(StandaloneEvent.ShowVisibleControls)
            }
        }
    }

    /**
     * Closes a slot on request. Mediascope gets a creative stop only on a skip, the NotPlay
     * transition always comes first, and isMutedNskDat here only decides whether MidRollHasEnable
     * is emitted. For the preroll, SlotHasClosed is emitted only on a skip. Each collector is
     * cancelled before close, so a state the manager emits while closing does not reach
     * stateManagerLogic.
     */
    fun closeSlot(
        typeSlotEvent: TypeSlotEvent,
        isSkip: Boolean = false,
        isMutedNskDat: Boolean,
    ) {
        if (isSkip) {
            TechAnalytics.sendMediascopeAdEvent(MediascopeEnum.AD_CREATIVE_STOP)
        }
        AdsLogger.i("ads_main_manager", "Call slot close: $typeSlotEvent")
        changeStandaloneState(NextAdNotPlayState(typeSlotEvent))
        if (isMutedNskDat) {
            emitMidRollHasEnabled()
        }

        when (typeSlotEvent) {
            is TypeSlotEvent.PreRoll -> {
                if (isSkip) {
                    emitStandaloneEvent(StandaloneEvent.SlotHasClosed(typeSlotEvent))
                }
                tryToCancelJob(preRollJob)
                preRollManager?.let { manager ->
                    close(manager, isSkip)
                }
            }

            is TypeSlotEvent.MidRoll -> {
                dropChannelNskOrDat(from = "close slot $typeSlotEvent")
                tryToCancelJob(midRollJob)
                midRollManager?.let { manager ->
                    close(manager, isSkip)
                }
            }

            is TypeSlotEvent.PostRoll -> {
                tryToCancelJob(postRollJob)
                postRollManager?.let { manager ->
                    close(manager, isSkip)
                }
            }

            is TypeSlotEvent.PauseRoll -> {
                tryToCancelJob(pauseRollJob)
                pauseRollManager?.let { manager ->
                    close(manager, isSkip)
                }
            }

            is TypeSlotEvent.ExitRoll -> {
                tryToCancelJob(exitRollJob)
                exitRollManager?.let { manager ->
                    close(manager, isSkip)
                }
            }
        }
    }

    /**
     * Each event gets its own IO coroutine, so two events emitted back to back may reach
     * collectors in either order, and the caller never waits.
     */
    fun emitStandaloneEvent(standaloneEvent: StandaloneEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            _eventSharedFlow.emit(standaloneEvent)
        }
    }

    /**
     * Runs only when no slot is current: opens the midroll slot, KIDS_SLOT for status true and
     * DEFAULT_SLOT for false, so that the stream's cues can start it.
     */
    fun tryToOpenMidrolls(status: Boolean, seconds: Int, channelId: Int, channelName: String) {
        // initMidRoll sets currentSlotEvent, so repeated calls while the midroll is current do
        // nothing.
        if (currentSlotEvent == null) {
            val midRollEvent = TypeSlotEvent.MidRoll(
                propertySlotEvent = if (status) PropertySlotEvent.KIDS_SLOT else PropertySlotEvent.DEFAULT_SLOT,
            )

            initMidRoll(midRollEvent)
        }
    }

    /**
     * Acts only while a midroll is current. The manifest goes to NSK when the NSK pattern matches
     * and the module is initialized, otherwise to DAT under the same conditions; a null manifest
     * is withheld from both SDKs. parseManifestDefault runs in either case, null included.
     */
    fun setManifest(manifest: Any?, time: Long) {
        val typeSlotEvent = currentSlotEvent
        if (typeSlotEvent is TypeSlotEvent.MidRoll) {
            val isRequestedNskModule = nskModuleInitialized

            if (checkPatternNsk(typeSlotEvent) && isRequestedNskModule) {
                manifest?.let {
                    AdsLogger.d(
                        "ads_nsk_upgrade",
                        "set manifest ${nskAds != null}, sdk inited: $isRequestedNskModule",
                    )
                    if (nskModuleInitialized) nskAds?.setManifest(it, time)
                }
            } else if (checkPatternDat(typeSlotEvent) && datModuleInitialized) {
                manifest?.let { datAds?.setManifest(it, time) }
            }
            parseManifestDefault(manifest, time)
        }
    }

    /**
     * Wraps the manifest and time for the midroll manager's own parser; without a midroll manager
     * nothing is parsed.
     */
    private fun parseManifestDefault(manifest: Any?, time: Long) {
        midRollManager?.parseManifest(ManifestData(manifest, time))
    }

    /**
     * A postroll request leaves the channel list and unregisters NSK before anything else. If the
     * current slot is playing, an incoming midroll is ignored. An incoming preroll closes it and
     * reopens; post-, pause- and exit-rolls reopen only when the playing slot is a midroll, and
     * otherwise just close it. A current slot that is not playing is closed and the new slot is
     * opened free. For example, a playing midroll plus a pause request gives closeSlot(skip,
     * muted), which clears currentSlotEvent, and the nested openSlot then takes the null branch.
     */
    fun openSlot(openingSlot: TypeSlotEvent, dataSlot: DataSlot) {
        if (openingSlot is TypeSlotEvent.PostRoll) {
            repositoryManager.exitToChannelList()

            unregisterNsk("open post roll")
        }

        // Проверяем не открыт ли уже слот
        when (currentSlotEvent) {
            is TypeSlotEvent.PreRoll -> {
                if (slotIsOpened) {
                    val currentSlot = (currentSlotEvent as TypeSlotEvent.PreRoll)
                    when (openingSlot) {
                        is TypeSlotEvent.PreRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = false).also { openSlot(openingSlot, dataSlot) } }
                        is TypeSlotEvent.MidRoll -> {}
                        is TypeSlotEvent.PostRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = false) }
                        is TypeSlotEvent.PauseRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                        is TypeSlotEvent.ExitRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                    }
                } else {
                    closeSlot(currentSlotEvent as TypeSlotEvent.PreRoll, isSkip = true, isMutedNskDat = false)
                    openFreeSlot(openingSlot, dataSlot)
                }
            }
            is TypeSlotEvent.MidRoll -> {
                if (slotIsOpened) {
                    val currentSlot = (currentSlotEvent as TypeSlotEvent.MidRoll)
                    when (openingSlot) {
                        is TypeSlotEvent.PreRoll -> {
                            closeSlot(currentSlot, isSkip = true, isMutedNskDat = false)
                            openSlot(openingSlot, dataSlot)
                        }

                        is TypeSlotEvent.MidRoll -> {}
                        is TypeSlotEvent.PostRoll -> {
                            closeSlot(currentSlot, isSkip = true, isMutedNskDat = false)
                            openSlot(openingSlot, dataSlot)
                        }

                        is TypeSlotEvent.PauseRoll -> {
                            closeSlot(currentSlot, isSkip = true, isMutedNskDat = true)
                            openSlot(openingSlot, dataSlot)
                        }

                        is TypeSlotEvent.ExitRoll -> {
                            closeSlot(currentSlot, isSkip = true, isMutedNskDat = true)
                            openSlot(openingSlot, dataSlot)
                        }
                    }
                } else {
                    closeSlot(currentSlotEvent as TypeSlotEvent.MidRoll, isSkip = true, isMutedNskDat = false)
                    openFreeSlot(openingSlot, dataSlot)
                }
            }
            is TypeSlotEvent.PostRoll -> {
                if (slotIsOpened) {
                    val currentSlot = (currentSlotEvent as TypeSlotEvent.PostRoll)
                    when (openingSlot) {
                        is TypeSlotEvent.PreRoll -> {
                            closeSlot(currentSlot, isSkip = true, isMutedNskDat = false)
                            openSlot(openingSlot, dataSlot)
                        }

                        is TypeSlotEvent.MidRoll -> {}
                        is TypeSlotEvent.PostRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = false) }
                        is TypeSlotEvent.PauseRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                        is TypeSlotEvent.ExitRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                    }
                } else {
                    closeSlot(currentSlotEvent as TypeSlotEvent.PostRoll, isSkip = true, isMutedNskDat = false)
                    openFreeSlot(openingSlot, dataSlot)
                }
            }
            is TypeSlotEvent.PauseRoll -> {
                if (slotIsOpened) {
                    val currentSlot = (currentSlotEvent as TypeSlotEvent.PauseRoll)
                    when (openingSlot) {
                        is TypeSlotEvent.PreRoll -> {
                            closeSlot(currentSlot, isSkip = true, isMutedNskDat = false)
                            openSlot(openingSlot, dataSlot)
                        }

                        is TypeSlotEvent.MidRoll -> {}
                        is TypeSlotEvent.PostRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = false) }
                        is TypeSlotEvent.PauseRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                        is TypeSlotEvent.ExitRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                    }
                } else {
                    closeSlot(currentSlotEvent as TypeSlotEvent.PauseRoll, isSkip = true, isMutedNskDat = false)
                    openFreeSlot(openingSlot, dataSlot)
                }
            }
            is TypeSlotEvent.ExitRoll -> {
                if (slotIsOpened) {
                    val currentSlot = (currentSlotEvent as TypeSlotEvent.ExitRoll)
                    when (openingSlot) {
                        is TypeSlotEvent.PreRoll -> {
                            closeSlot(currentSlot, isSkip = true, isMutedNskDat = false)
                            openSlot(openingSlot, dataSlot)
                        }

                        is TypeSlotEvent.MidRoll -> {}
                        is TypeSlotEvent.PostRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = false) }
                        is TypeSlotEvent.PauseRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                        is TypeSlotEvent.ExitRoll -> { closeSlot(currentSlot, isSkip = true, isMutedNskDat = true) }
                    }
                } else {
                    closeSlot(currentSlotEvent as TypeSlotEvent.ExitRoll, isSkip = true, isMutedNskDat = false)
                    openFreeSlot(openingSlot, dataSlot)
                }
            }
            null -> {
                openFreeSlot(openingSlot, dataSlot)
            }
        }
    }

    /**
     * Always reloads ads. With a current slot it resumes NSK if initialized, and it resumes the
     * roll, except that a midroll only re-emits availability. With no current slot it emits
     * availability too.
     */
    fun resume() {
        repositoryManager.repeatedLoadAds()

        currentSlotEvent?.let {
            if (nskModuleInitialized) {
                AdsLogger.d("ads_nsk_upgrade", "nsk onResume")
                nskAds?.onResume()
            }
            when (it) {
                is TypeSlotEvent.PreRoll -> preRollManager?.resumeRolls()
                is TypeSlotEvent.MidRoll -> emitMidRollHasEnabled()
                is TypeSlotEvent.PostRoll -> postRollManager?.resumeRolls()
                is TypeSlotEvent.PauseRoll -> pauseRollManager?.resumeRolls()
                is TypeSlotEvent.ExitRoll -> exitRollManager?.resumeRolls()
            }
        } ?: emitMidRollHasEnabled()
    }

    /**
     * With no current slot nothing happens. A midroll is ended outright without an availability
     * event, while the other rolls are only paused and can be resumed by resume.
     */
    fun pause() {
        currentSlotEvent?.let {
            if (nskModuleInitialized) {
                AdsLogger.d("ads_nsk_upgrade", "nsk onPause")
                nskAds?.onPause()
            }
            when (it) {
                is TypeSlotEvent.PreRoll -> preRollManager?.pauseRolls()
                is TypeSlotEvent.MidRoll ->  {
                    AdsLogger.e(message = "MidRoll slot close after PAUSE application")
                    dropChannelNskOrDat(from = "pause midrolls") // только midroll закрываем
                    endAdsManager(it, isHasEnableMs = false)
                }

                is TypeSlotEvent.PostRoll -> postRollManager?.pauseRolls()
                is TypeSlotEvent.PauseRoll -> pauseRollManager?.pauseRolls()
                is TypeSlotEvent.ExitRoll -> exitRollManager?.pauseRolls()
            }

        }
    }


    /**
     * Without a banner manager, for example with no activity, these banner calls do nothing.
     */
    fun showBanners(position: Int) {
        bannersManager?.showBanners(position)
    }

    /**
     * Delegates to the repository, with a null channel id passed through unchanged.
     */
    fun forceUpdateAds(channelId: Int?) {
        repositoryManager.forceUpdateAds(channelId)
    }

    /**
     * Every call returns a read-only view of the same event flow.
     */
    fun getEventSharedFlow(): SharedFlow<StandaloneEvent> {
        return _eventSharedFlow.asSharedFlow()
    }

    /**
     * Each call starts a new eagerly collecting share in its own IO scope, so the returned flow
     * sees only values emitted after the call, and separate calls give separate flows.
     */
    fun getStandaloneStateFlow(): SharedFlow<StandaloneState> {
        return _standaloneStateFlow.shareIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly)
    }

    fun initBannersLogic(viewGroup: ViewGroup) {
        bannersManager?.initBannersLogic(viewGroup)
    }

    fun setVisibleBanners(vis: Int) {
        bannersManager?.setVisibleBanners(vis)
    }

    /**
     * True only when a midroll is the current slot and its manager reports playing; a null manager
     * gives false.
     */
    fun isMidrollPlaying(): Boolean = currentSlotEvent is TypeSlotEvent.MidRoll && midRollManager?.isMidrollPlaying() == true
}
