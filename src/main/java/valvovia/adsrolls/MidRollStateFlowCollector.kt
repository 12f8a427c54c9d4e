/*
 * Collects the mid-roll manager's state flow and passes every emitted state to a
 * MidRollStateCollector bound to the given manager and roll.
 */
package valvovia.adsrolls

import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.midroll.MidRollManager

internal suspend fun MidRollStateFlowCollector(midRollManager: MidRollManager, manager: MainAdsManager, roll: TypeSlotEvent.MidRoll) {
    val collector = MidRollStateCollector(manager, roll)
    // Suspends until the flow completes or the calling coroutine is cancelled.
    midRollManager.adsRollStateFlow.collect(collector)
}
