/*
 * Collects the flow from loadAdsFromSlot into a MultiEventCollector bound to the given scope.
 */
package valvovia.midroll

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable
import valvovia.adsflow.MultiEventCollector
import ru.alnera.ads.slots.midroll.MidRollManager

public suspend fun MidRollManager.collectMidRollSlots(coroutineScope: CoroutineScope) {
    // If no flow is returned, nothing is collected; cancellable() stops collection when the caller
    // is cancelled.
    loadAdsFromSlot()?.cancellable()?.collect(
        MultiEventCollector(this@collectMidRollSlots, coroutineScope, 3),
    ) ?: return
}
