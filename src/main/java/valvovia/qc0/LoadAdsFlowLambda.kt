/*
 * Marks the record player as late and turns Vitrina mode off, then collects the slot's ads flow
 * with a mode 0 collector, so only uncached interstitial blocks are loaded; a null flow loads
 * nothing.
 */
package valvovia.qc0

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable

import ru.alnera.ads.slots.preroll.PreRollManager

class LoadAdsFlowLambda(
    val manager: PreRollManager,
) {
    suspend fun run(scope: CoroutineScope) {
        manager.recordAdPlayer.isLate = true
        manager.isVitrina = false

        manager.loadAdsFromSlot()?.cancellable()?.collect(
            AdsQueueCollector(
                manager = manager,
                scope = scope,
                mode = 0,
            ),
        )
    }
}
