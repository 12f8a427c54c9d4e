/*
 * Launches a coroutine that gathers a viewer profile and the slot's remaining play time, then
 * hands both to slotContextBlock, which sets up and starts the loader on the main thread.
 */
package valvovia.ic0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.alnera.ads.ad.loaders.base.AdLoader
import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.slots.base.AdsManager
import ru.alnera.ads.slots.midroll.MidRollManager

internal fun slotPrefetchCoroutine(coroutineScope: CoroutineScope, adsManager: AdsManager, adLoader: AdLoader<BaseAdPlayer>) =
    coroutineScope.launch {
        // The profile is fetched by the slot's channel id only for vitrina managers; otherwise it
        // stays null.
        val socDem = if (adsManager.isVitrina) {
            adsManager.repositoryManager.getSocDem(adLoader.dataSlot.channelId)
        } else {
            null
        }

        // Only a MidRollManager supplies remaining slot time; other managers pass null.
        val remainPlayTime = if (adsManager is MidRollManager) {
            adsManager.getSlotRemainMillis()
        } else {
            null
        }

        slotContextBlock(
            adLoader,
            adsManager,
            socDem,
            remainPlayTime
        )
    }
