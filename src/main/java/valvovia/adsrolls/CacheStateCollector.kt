/*
 * Reacts to each state of the cached ad player. It logs the state and ignores the passive cache
 * states. On a cache error, or on a finished or failed playback, it frees the queue and restarts
 * caching over the whole ads list. At ReadyToPrepare it asks the player to prepare, but only while
 * the block at the store's current cache index is still this collector's block. Otherwise it drops
 * the player and cancels the scope that runs this collection.
 */
package valvovia.adsrolls

import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import ru.alnera.ads.ad.loaders.base.PlayerAction
import ru.alnera.ads.ad.players.base.AdState
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.slots.CacheStore
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BlockPalace
import ru.alnera.ads.utils.AdsLogger

public class CacheStateCollector(
    public val cacheStore: CacheStore,
    public val block: FullScreenBlock,
    public val scope: CoroutineScope
) : FlowCollector<AdState> {
    override suspend fun emit(adState: AdState) {
        AdsLogger.e("ads_cache_store", adState.toString())
        if (adState is AdState.CacheState.Done) {
            return
        }
        if (adState is AdState.CacheState.Error) {
            val cacheStore = this.cacheStore
            cacheStore.isFreeQueue = true
            // The failing player's block id is banned before caching restarts over the same list.
            cacheStore.repositoryManager.blockPrison.ban(cacheStore.cacheAdPlayer!!.fullScreenBlock.id)
            cacheStore.cacheAds(cacheStore.adsDataList)
            return
        }
        if ((adState is AdState.CacheState.Idle) || (adState is AdState.CacheState.Preparing)) {
            return
        }
        if (adState !is AdState.CacheState.ReadyToPrepare) {
            if (adState is AdState.PlayingState.Done || adState is AdState.PlayingState.Error) {
                val cacheStore2 = this.cacheStore
                cacheStore2.isFreeQueue = true
                cacheStore2.cacheAds(cacheStore2.adsDataList)
            } else if (adState !is AdState.PlayingState.Error && adState !is AdState.PlayingState.Idle && adState !is AdState.PlayingState.Pause && adState !is AdState.PlayingState.StartPlaying && adState !is AdState.PlayingState.Resume && adState !is AdState.PlayingState.Event && adState !is AdState.PlayingState.CallStartToPlaying) {
                throw NoWhenBranchMatchedException()
            }
            return
        }
        val list = this.cacheStore.adsDataList
        // A null list or an out-of-range index gives null, which never equals this block's id, so
        // the stale-block path runs.
        val fullScreenBlock = list?.getOrNull(this.cacheStore.cacheIndex)
        // The prepared player no longer belongs to the block expected at the current cache position
        if (fullScreenBlock?.id != this.block.id) {
            AdsLogger.e("ads_cache_store", "Загружен неактуальный блок, дальнейшие действия остановлены. " + adState)
            AdsReporter.reportDelete(this.block, BlockPalace.PRE, false, null)
            this.cacheStore.cacheAdPlayer = null
            // Cancelling the scope ends this collection, so no later states of the dropped player
            // are handled.
            this.scope.cancel()
            return
        }
        val cacheAdPlayer = this.cacheStore.cacheAdPlayer
        cacheAdPlayer?.setActionPlayer(PlayerAction.PREPARE, BlockPalace.CHANNEL_LIST)
    }
}
