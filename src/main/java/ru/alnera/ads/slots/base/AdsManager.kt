/*
 * Runs a queue of full-screen ad blocks for a pre-, mid- or post-roll slot, building one loader
 * per block and installing the first block that loads into a shared RecordAdPlayer. Cache and
 * playing states from that player go through a small de-duplicating window and then to subclass
 * hooks. Manager state transitions are republished through a shared flow. adIndex, isFreeQueue and
 * blockQueue govern the queue: loadAds and reloadAds advance through blocks, onFailure marks a
 * block bad and moves on, onLoaded occupies the queue, and closeRolls blocks it. When the index
 * passes the end of the list, onAdIndexFilled hands control to the subclass, while airtime
 * outcomes go to the repository and AdsReporter on IO coroutines.
 */
package ru.alnera.ads.slots.base

import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.GuardedBy
import androidx.appcompat.app.AppCompatActivity
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.ad.events.PlayerEvent
import ru.alnera.ads.ad.loaders.base.AdLoaderFactory
import ru.alnera.ads.ad.loaders.base.AdLoaderListener
import ru.alnera.ads.ad.players.RecordAdPlayer
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.enums.AdsPatterns
import ru.alnera.ads.enums.LgType
import ru.alnera.ads.enums.NskDatState
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.AdsSlotType
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.slots.base.managerstate.ManagerCurrentState
import ru.alnera.ads.slots.base.managerstate.ManagerState
import ru.alnera.ads.slots.base.managerstate.Transition
import ru.alnera.ads.slots.midroll.MidRollManager
import ru.alnera.ads.slots.postroll.PostRollManager
import ru.alnera.ads.slots.preroll.PreRollManager
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.AdsTuning
import ru.alnera.ads.utils.Timeout
import valvovia.ic0.slotPrefetchCoroutine

/**
 * Управляет воспроизведением рекламы, возможно тремя вариантами ([BlockPalace]):
 * - preroll блоки
 * - midroll блоки
 * - postroll блоки
 * Взаимодействует с [recordAdPlayer]
 */
abstract class AdsManager(
    val appCompatActivity: AppCompatActivity,
    val managerScope: CoroutineScope,
    val repositoryManager: RepositoryManager,
    val videoAdContainer: RelativeLayout?,
    private val language: String,
    val cacheStore: CacheStore,
    blockPalace: BlockPalace,
    val adsLabel: String,
    val adsButton: String,
    val disableButtonListener: View.OnClickListener,
    val showDisableAdsButton: Boolean,
) : AdsInterface, AdLoaderListener<BaseAdPlayer> {
    /**
     * The first read of this property starts one eager sharing of _adsRollStateFlow in
     * managerScope. With replay 0, a subscriber receives only the states emitted after it starts
     * collecting.
     */
    val adsRollStateFlow: SharedFlow<ManagerState> by lazy {
        _adsRollStateFlow.shareIn(
            scope = managerScope,
            started = SharingStarted.Eagerly,
            replay = 0
        )
    }
    /**
     * Shares _eventShowControls the same way as adsRollStateFlow: sharing starts eagerly in
     * managerScope on the first read, with no replay, so events emitted before a subscriber starts
     * collecting are not delivered to it.
     */
    val eventShowControls: SharedFlow<PlayerEvent> by lazy {
        _eventShowControls.shareIn(
            scope = managerScope,
            started = SharingStarted.Eagerly,
            replay = 0
        )
    }
    /**
     * The block queue that adIndex walks through; loadAds replaces it on every call, and its block
     * ids are what listBadBlock records.
     */
    var adsDataList: List<FullScreenBlock> = listOf()
    /**
     * The init collectors subscribe to the instance present at construction, so assigning a new
     * player later does not redirect the cache and playing state handlers.
     */
    var recordAdPlayer = RecordAdPlayer(blockPalace, managerScope)
    @JvmField
    val _adsRollStateFlow = MutableSharedFlow<ManagerState>()
    val _eventShowControls = MutableSharedFlow<PlayerEvent>()
    @JvmField
    var managerState = ManagerCurrentState()
    /**
     * When false, reloadAds and loadAdsAtFirst do nothing. It is set false when a loader is built
     * or an ad is installed, and set true again by onFailure and loadAdsAfterBad.
     */
    var isFreeQueue = true
    var dataSlot = DataSlot(PropertySlotEvent.IDLE_SLOT)
    /**
     * Ids of blocks that must not be requested again; loadAds skips any block whose id is here,
     * and isAvailableBlocks checks whether any block remains outside this list.
     */
    val listBadBlock = mutableListOf<String>()
    var nskDatState = NskDatState.IDLE
    var currentNameState: String = "IDLE_NAME"
    @JvmField
    var vPaidUrl: String? = null
    var isVitrina = false
    var aloneInTheVitrina = false
    /**
     * Once true, reloadAds, loadAdsAtFirst and loadAds start no loader, and onLoaded stops
     * installing players; closeRolls sets it, and nothing in this class clears it.
     */
    var blockQueue = false

    /**
     * Position in adsDataList of the block being tried; reloadAds increments it, loadAdsAtFirst
     * and closeRolls reset it to 0, and a value at or past the list size ends the walk.
     */
    var adIndex: Int = 0
    @JvmField
    var blockPalace: BlockPalace? = null
    /**
     * Number of loaders built since the last reset; it is reported as the answering block's
     * position and as the tag count at the end of the list, and goodSlot and onLoaded reset it.
     */
    private var adsCountRequest: Int = 0

    init {
        // Both player flows pass through the same de-duplicating window before reaching the
        // subclass hooks.
        managerScope.launch {
            recordAdPlayer.getCacheStateFlow()
                .collect { state ->
                    AdsLogger.d(
                        "ads_state_checkpoint",
                        "$state, aloneInTheVitrina: $aloneInTheVitrina, blockQueue: $blockQueue, nskDatState: $nskDatState, currentNameState: $currentNameState"
                    )
                    onCacheStateChangeWithValidation(state)
                }
        }
        managerScope.launch {
            recordAdPlayer.getPlayingStateFlow()
                .collect { playingState ->
                    AdsLogger.d(
                        "ads_state_checkpoint",
                        "$playingState, blockPalace: ${this@AdsManager.blockPalace}, currentNameState: $currentNameState"
                    )
                    onPlayingStateChangeWithValidation(playingState)
                }
        }
        managerScope.launch {
            managerState.currentState
                .collect { adsUIState ->
                    AdsLogger.d(
                        "ads_state_checkpoint",
                        "$adsUIState, blockPalace: ${this@AdsManager.blockPalace}, currentNameState: $currentNameState"
                    )
                    // The flow has no buffer, so before adsRollStateFlow is first read there is no
                    // subscriber and emit drops the state; after that, emit waits until the shared
                    // subscription takes the state.
                    _adsRollStateFlow.emit(adsUIState)
                }
        }
    }

    /**
     * Holds up to 10 recent cache and playing states together; the init collectors may run
     * concurrently, so the list is read and written only under lock.
     */
    @GuardedBy("ReentrantLock")
    private val cacheStateCache = arrayListOf<AdState>()
    private val lock = ReentrantLock()

    abstract fun openSlotLogic(countAttempts: Int = 0, event: TypeSlotEvent? = null)
    abstract fun onCacheStateChange(event: AdState.CacheState)
    abstract fun onPlayingStateChange(adState: AdState.PlayingState)
    abstract fun onAdIndexFilled()

    // Remembers the last 10 states so that repeated ones are not handled twice
    private fun isStateNotInCache(state: AdState): Boolean {
        lock.withLock {
            if (cacheStateCache.contains(state)) return false

            // Equality follows AdState's equals. Example: state A followed by nine other distinct
            // states fills the window; the next distinct state evicts A, so a later A is handled
            // again, while a repeat of anything still in the window is skipped.
            if (cacheStateCache.size >= 10) {
                cacheStateCache.removeAt(0)
            }

            return cacheStateCache.add(state)
        }
    }

    /**
     * A state is handed to the subclass only when it equals none of the last 10 states seen from
     * either flow; the playing-state variant below works the same way.
     */
    fun onCacheStateChangeWithValidation(state: AdState.CacheState) {
        if (isStateNotInCache(state)) onCacheStateChange(state)
    }

    fun onPlayingStateChangeWithValidation(state: AdState.PlayingState) {
        if (isStateNotInCache(state)) onPlayingStateChange(state)
    }

    private fun isNotContainsBadBlock(collectId: String): Boolean =
        !listBadBlock.contains(collectId)

    /**
     * Returns true as soon as one block's id is not in listBadBlock, so an empty list gives false;
     * it defaults to the current queue but accepts any list.
     */
    fun isAvailableBlocks(adsDataList: List<FullScreenBlock> = this.adsDataList): Boolean {
        AdsLogger.e(
            "ads_bad_blocks",
            "listBadBlockSize = ${listBadBlock.size}, adsDataListSize = ${adsDataList.size}"
        )
        for (block in adsDataList) {
            if (!listBadBlock.contains(block.id)) return true
        }
        return false
    }

    fun addToBadIndex(indexBlock: Int) {
        AdsLogger.e("ads_bad_block_add", "add to bad block list $indexBlock, aloneInTheVitrina $aloneInTheVitrina")
        // Indexes at or past the list size are ignored, and nothing is recorded while
        // aloneInTheVitrina is true; a duplicate id is logged and not added again.
        if (indexBlock < adsDataList.size && !aloneInTheVitrina) {
            val blockId = adsDataList[indexBlock].id
            if (isNotContainsBadBlock(blockId)) {
                listBadBlock.add(blockId)
                AdsLogger.e("ads_bad_block_add", "add to bad block list complete: $blockId")
            } else {
                AdsLogger.e("ads_bad_block_add", "unable to add bad block $blockId with $indexBlock")
            }
        }
    }

    /**
     * Обрабатываем "плохой" airtime
     * @param blockPalace тип рекламного блока
     */
    fun badSlot(cause: BadSlotCause, blockPalace: BlockPalace, delayTime: Long = 0) {
        // Each call uses a fresh IO scope that is not tied to managerScope, so the report and the
        // repository call still run after managerScope is cancelled. The blockPalace argument, not
        // the field, goes to the report.
        CoroutineScope(Dispatchers.IO).launch {
            if (delayTime > 0) delay(delayTime)
            AdsReporter.reportBadSlot(isVitrina, blockPalace, cause, dataSlot)
            repositoryManager.badAirtime(cause, dataSlot)
        }
    }

    /**
     * Обрабатываем "хороший" airtime
     * @param blockPalace тип рекламного блока
     */
    fun goodSlot(
        blockPalace: BlockPalace,
        delayTime: Long = 0,
        isCacheStore: Boolean = false,
        isReport: Boolean = false,
    ) {
        // A good slot ends the current request count, so the next positions are counted from zero.
        adsCountRequest = 0
        CoroutineScope(Dispatchers.IO).launch {
            // Example: with isReport false, the repository hears of the good airtime first; if
            // isVitrina is true and isCacheStore is false, the coroutine then ends with no report.
            // With isReport true, the repository call and the delay are skipped, and the report
            // goes out at once as a Ttabc slot.
            if (!isReport) {
                repositoryManager.goodAirtime(dataSlot)

                if (isVitrina && !isCacheStore) return@launch
                delay(delayTime)
            }
            AdsReporter.reportSlot(isVitrina, blockPalace, dataSlot, isSilent = false, isTtabcSlot = isReport)
        }
    }

    /**
     * Меняет состояние [ManagerState] и присваивает новое значение текущему
     */
    fun changeState(transition: Transition<out ManagerState>) {
        AdsLogger.d("ads_state", "new state is $transition")
        // The new state reaches adsRollStateFlow through the managerState collector in init.
        managerState.transition(transition)
    }

    /**
     * Переходит к следующему [FullScreenBlock] и запускает его загрузку
     */
    fun reloadAds() {
        // loadAds calls back here to skip blocks, so each skipped block moves adIndex one step
        // until a loader is built or the end of the list is reached.
        if (isFreeQueue && !blockQueue) {
            adIndex++
            loadAds(adsDataList)
            AdsLogger.i(message = "[EXTENDED] reloadAds success")
        } else {
            AdsLogger.i(message = "[EXTENDED] reloadAds error. isFreeQueue: $isFreeQueue blockQueue: $blockQueue")
        }
    }

    fun loadAds(
        adsList: List<FullScreenBlock>,
        isNeedShowInterstitial: Boolean = true,
        isForceBlock: Boolean = false,
    ) {
        // The list becomes the manager's queue; adIndex is kept, so callers set it.
        adsDataList = adsList
        // Read once at call time, so a later blockQueue change does not stop the UI-thread block
        // posted below; isForceBlock lets a caller replace the list without starting a load.
        var isQueueBlocked = blockQueue || isForceBlock

        appCompatActivity.runOnUiThread {
            if (!isQueueBlocked) {
                // An index at or past the size means every block has been tried.
                if (adsDataList.size > adIndex) {
                    // This is evaluated as (interval set and not yet passed) or (block already
                    // bad). Example: prerollsIntervalMs 30000 with the timeout not yet passed
                    // skips to the next block; prerollsIntervalMs 0 never skips on time, only on a
                    // bad id.
                    if (adsList[adIndex].prerollsIntervalMs != 0L &&
                        !Timeout.hasVideoAdTimeoutPassed(adsList[adIndex].prerollsIntervalMs.toInt()) ||
                        !isNotContainsBadBlock(adsDataList[adIndex].id)
                    ) {
                        reloadAds()
                        AdsLogger.i(
                            message = "[EXTENDED] reloadAds() (2nd case); isVitrina: $isVitrina, condition adsDataList is " +
                                !(adsList.getOrNull(adIndex)?.prerollsIntervalMs == 0L)
                        )
                        AdsLogger.i(
                            message = "[EXTENDED] additional info: (adsDataList[adIndex].prerollsIntervalMs == 0L) == " +
                                (adsList.getOrNull(adIndex)?.prerollsIntervalMs == 0L)
                        )
                    } else {
                        if (isVitrina && adsList[adIndex].prerollsIntervalMs != 0L) {
                            AdsLogger.d(message = "Пройдена проверка параметра prerollsIntervalMs")
                        }

                        // Only pre- and post-roll managers can pass the disable-ads listener, and
                        // only when showDisableAdsButton is set and the subclass agrees; other
                        // managers pass null.
                        var isNeedAdsDisableButton = false

                        when (this@AdsManager) {
                            is PreRollManager -> {
                                if (showDisableAdsButton) isNeedAdsDisableButton = this.isNeedShowAdsDisableButton()
                            }

                            is PostRollManager -> {
                                if (showDisableAdsButton) isNeedAdsDisableButton = this.isNeedShowAdsDisableButton()
                            }

                            else -> {}
                        }

                        val disableAdsButtonListener = disableButtonListener
                            .takeIf { isNeedAdsDisableButton }

                        AdLoaderFactory
                            .setAllowInterstitial(isNeedShowInterstitial)
                            .build(
                                appCompatActivity = appCompatActivity,
                                dataSlot = dataSlot,
                                adIndex = adIndex,
                                fullScreenBlock = adsDataList[adIndex],
                                language = language,
                                blockPalace = blockPalace,
                                adSlotRemainMillis = if (isVitrina && adsDataList[adIndex].slotType == AdsSlotType.Default) {
                                    adsDataList[adIndex].maxPrerollLengthMs
                                } else {
                                    null
                                },
                                clickListener = disableAdsButtonListener,
                            )
                            ?.let { loader ->
                                isFreeQueue = false
                                AdsLogger.i(message = "[EXTENDED] isFreeQueue = false (#2)")

                                // For a mid-roll with an LgType.GPM pattern, the block id is
                                // recorded as bad as soon as its loader exists, so later walks
                                // skip it whatever the load result.
                                if (this is MidRollManager) {
                                    if (midRollDataPattern.lgType == LgType.GPM || aloneInTheVitrina) {
                                        addToBadIndex(loader.adIndex)
                                    }
                                }

                                // The request is counted before the loader is handed to
                                // slotPrefetchCoroutine on a separate IO scope.
                                adsCountRequest++
                                slotPrefetchCoroutine(CoroutineScope(Dispatchers.IO), this@AdsManager, loader)
                            } ?: run {
                                // A null loader means none could be built for this block;
                                // isFreeQueue is still true at this point, so reloadAds goes on to
                                // the next block.
                                AdsLogger.i(message = "[EXTENDED] reloadAds() (1st case)")
                                reloadAds()
                            }
                    }
                } else {
                    // At the end of the list, Vitrina reports how many loaders were requested, and
                    // then the subclass decides what happens once the queue is exhausted.
                    if (isVitrina) {
                        AdsReporter.reportEndOfTags(
                            dataSlot = dataSlot,
                            palace = blockPalace,
                            tagsCount = adsCountRequest,
                            isTtabc = true
                        )
                    }

                    AdsLogger.i(message = "[EXTENDED] onAdIndexFilled (2nd case)")
                    onAdIndexFilled()
                }
            }
        }
    }

    fun isVitrinaSdk(adsPatterns: List<AdsPatterns>): Boolean {
        // Vitrina takes precedence over the other patterns unless AdsTuning mutes it.
        return adsPatterns.contains(AdsPatterns.VITRINA) && !AdsTuning.isMuteVitrina
    }

    fun isDatSdk(adsPatterns: List<AdsPatterns>): Boolean {
        // DAT applies only when neither Vitrina nor NSK does. Example: [NSK, DAT] with no mutes
        // gives NSK; with isMuteNsk set, both NSK and DAT are false.
        return !isVitrinaSdk(adsPatterns) && !isNskSdk(adsPatterns) && adsPatterns.contains(AdsPatterns.DAT) && !AdsTuning.isMuteNsk
    }

    fun isNskSdk(adsPatterns: List<AdsPatterns>): Boolean {
        return !isVitrinaSdk(adsPatterns) && adsPatterns.contains(AdsPatterns.NSK) && !AdsTuning.isMuteNsk
    }

    fun installInterstitial(baseAdPlayer: BaseAdPlayer) {
        // Unlike onLoaded, this neither checks blockQueue nor changes isFreeQueue.
        recordAdPlayer.installAndPlayPlayer(baseAdPlayer)
    }

    fun onClickDisableAds() {
        recordAdPlayer.onClickDisableAds()
    }

    fun disableAdsClick(clickedView: View) {
        // Drops the stored video-ad end time from Timeout before handing the click to the
        // constructor's listener.
        Timeout.dropVideoAdEndTime()
        disableButtonListener.onClick(clickedView)
    }

    fun loadAdsAtFirst() {
        if (isFreeQueue && !blockQueue) {
            // Restarts the walk from the first block of the current list.
            adIndex = 0
            loadAds(adsDataList)
            AdsLogger.i(message = "[EXTENDED] loadAdsAtFirst success")
        } else {
            AdsLogger.i(message = "[EXTENDED] loadAdsAtFirst error. isFreeQueue: $isFreeQueue blockQueue: $blockQueue")
        }
    }

    fun loadAdsAfterBad() {
        // Frees the queue first, because reloadAds does nothing while isFreeQueue is false.
        isFreeQueue = true
        AdsLogger.i(message = "[EXTENDED] isFreeQueue = true (#3)")
        reloadAds()
    }

    override fun onFailure(
        causeTitle: String,
        cause: String,
        fullScreenBlock: FullScreenBlock,
        failureType: FailureType,
        index: Int,
        isVitrina: Boolean,
        vitrinaParams: VitrinaParamsData?,
    ) {
        AdsLogger.e(message = "${fullScreenBlock.id} cause: $cause")
        // Marks the failed block bad, frees the queue and tries the next block before reporting;
        // the isVitrina argument, not the field, goes into the reports.
        addToBadIndex(index)

        isFreeQueue = true
        AdsLogger.i(message = "[EXTENDED] isFreeQueue = true (#5)")
        reloadAds()
        when (failureType) {
            FailureType.NO_AD -> AdsReporter.reportNegativeAnswer(fullScreenBlock, causeTitle, cause, blockPalace, isVitrina, dataSlot, vitrinaParams)
            FailureType.ERROR -> AdsReporter.reportErrorLoad(fullScreenBlock, causeTitle, cause, isVitrina, blockPalace, dataSlot, vitrinaParams)
            FailureType.MAX_PREROLL_LENGTH -> AdsReporter.reportMaxPrerollLength(blockPalace, dataSlot)
        }
    }

    override fun onLoaded(
        baseAdPlayer: BaseAdPlayer,
        fullScreenBlock: FullScreenBlock,
        index: Int,
        isVitrina: Boolean,
        vitrinaParamsData: VitrinaParamsData,
    ) {
        // When the queue is blocked, the loaded player is not installed, but the load is still
        // reported.
        if (!blockQueue) {
            isFreeQueue = false
            AdsLogger.i(message = "[EXTENDED] isFreeQueue = false (#4)")
            recordAdPlayer.installPlayer(baseAdPlayer, false)
        }

        AdsReporter.reportAdCreativeLoaded(isVitrina, blockPalace, vitrinaParamsData, fullScreenBlock, dataSlot)
        // position counts the loaders built since the last reset. Example: if block 0 fails and
        // block 1 loads, it is 2, because onFailure does not reset the count; it restarts from 0
        // afterwards.
        AdsReporter.reportPositiveAnswer(
            adsBlock = fullScreenBlock,
            palace = blockPalace,
            isTtabc = isVitrina,
            slot = dataSlot,
            position = adsCountRequest
        )
        adsCountRequest = 0
    }

    override fun pauseRolls() = recordAdPlayer.pauseAds()

    override fun resumeRolls() = recordAdPlayer.resumeAds()

    override fun closeRolls(isControlsAnimate: Boolean) {
        // Blocking the queue first means later reloadAds, loadAdsAtFirst and loadAds calls start
        // no loader. The close is animated only when the caller asks for it and the current state
        // name is PLAY_NAME, and the index is reset for the next walk.
        blockQueue = true
        recordAdPlayer.closeAds(isControlsAnimate && currentNameState == "PLAY_NAME")
        adIndex = 0
    }
}
