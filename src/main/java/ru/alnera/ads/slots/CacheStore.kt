package ru.alnera.ads.slots

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import valvovia.adsflow.MultiEventCollector
import valvovia.adsflow.ValueCollector
import valvovia.adsrolls.CacheLoadedLambda
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.ad.loaders.base.AdLoaderFactory
import ru.alnera.ads.ad.loaders.base.AdLoaderListener
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.events.CacheEvent
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.slots.exitroll.ExitRollManager
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData
import ru.alnera.ads.utils.AdsLogger

/**
 * Loads one ad ahead of time, from the channel-list ads, for the pause, post and exit rolls. The
 * first block of the list that is not banned is loaded; a block that fails is banned for a while
 * and the next one is tried. Once the cached ad has played, the next one is loaded.
 */
class CacheStore(
    private val context: AppCompatActivity?,
    private val language: String,
    val repositoryManager: RepositoryManager,
    private val disableButtonListener: View.OnClickListener,
    private val showDisableAdsButton: Boolean,
) : AdLoaderListener<BaseAdPlayer> {

    private val cacheScope = CoroutineScope(Dispatchers.IO)

    var cacheAdPlayer: BaseAdPlayer? = null
    var adsDataList: List<FullScreenBlock>? = null
    var cacheIndex = 0
    var isFreeQueue = true
    var vPaidUrl: String? = null

    val _cacheEventFlow = MutableSharedFlow<CacheEvent>()
    val cacheEventFlow: SharedFlow<CacheEvent>
        get() = _cacheEventFlow

    /** The cache states of the player loaded last, followed from each OnLoaded on. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cacheStateFlow: Flow<AdState.CacheState> = _cacheEventFlow.flatMapLatest {
        cacheAdPlayer?.playerState?.currentState?.filterIsInstance<AdState.CacheState>() ?: emptyFlow()
    }

    /** Hands each loaded player to the exit-roll manager's player. */
    val cacheExitRollTask = CacheExitRollTask()

    inner class CacheExitRollTask {
        suspend fun run(manager: ExitRollManager) {
            cacheEventFlow.collect(MultiEventCollector(this@CacheStore, manager, 1))
        }
    }

    init {
        repositoryManager.blockPrison.onPrisonCleared = { onPrisonCleared(it) }
        cacheScope.launch {
            repositoryManager.getVPaidUrl()?.collect(ValueCollector(this@CacheStore, 9))
        }
    }

    /** Banned blocks may load again: loads the list anew when nothing is cached. */
    fun onPrisonCleared(unit: Unit) {
        if (cacheAdPlayer == null && isFreeQueue) cacheAds(adsDataList)
    }

    /** Called once the ads database holds the ad config: loads an ad if none is cached yet. */
    suspend fun checkCacheActive() {
        if (cacheAdPlayer == null && isFreeQueue) {
            repositoryManager.getNotTargetAds()?.first()?.let { cacheAds(it) }
        }
    }

    /** A new list of channel-list ads: loads from it when nothing is cached or loading. */
    suspend fun cacheAdsForMainAdsManager(list: List<FullScreenBlock>) {
        adsDataList = list
        if (cacheAdPlayer == null) cacheAds(list)
    }

    fun cacheAds(list: List<FullScreenBlock>? = adsDataList) {
        val activity = context ?: return
        if (!isFreeQueue) return
        adsDataList = list
        val blocks = list ?: return
        for ((index, block) in blocks.withIndex()) {
            if (repositoryManager.blockPrison.isBlockBanned(block.id)) continue
            val loader = AdLoaderFactory.setAllowInterstitial(true).build(
                appCompatActivity = activity,
                dataSlot = DataSlot(PropertySlotEvent.IDLE_SLOT),
                adIndex = index,
                fullScreenBlock = block,
                language = language,
                blockPalace = BlockPalace.CHANNEL_LIST,
                adSlotRemainMillis = null,
                clickListener = disableButtonListener.takeIf { showDisableAdsButton },
            ) ?: continue
            AdsLogger.i("ads_cache_store", "cache ${AdsLogger.adsDataLog(block)}")
            cacheIndex = index
            isFreeQueue = false
            loader.vPaidUrl = vPaidUrl
            loader.adLoaderListener = this
            activity.runOnUiThread { loader.startLoading() }
            return
        }
    }

    override fun onLoaded(
        ad: BaseAdPlayer,
        block: FullScreenBlock,
        adIndex: Int,
        isVitrina: Boolean,
        vitrinaParamsData: VitrinaParamsData,
    ) {
        cacheAdPlayer = ad
        cacheScope.launch { CacheLoadedLambda(this@CacheStore, block).invoke(this) }
    }

    override fun onFailure(
        title: String,
        message: String,
        block: FullScreenBlock,
        failureType: FailureType,
        adIndex: Int,
        isVitrina: Boolean,
        vitrinaParamsData: VitrinaParamsData?,
    ) {
        AdsLogger.e("ads_cache_store", "$title: $message")
        repositoryManager.blockPrison.ban(block.id)
        isFreeQueue = true
        cacheAds(adsDataList)
    }
}
