/*
 * Collects the exit-roll manager's state flow and passes every emitted state to an
 * ExitRollStateCollector bound to the given manager and roll.
 */
package valvovia.adsrolls

import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.exitroll.ExitRollManager

internal suspend fun ExitRollStateFlowCollector(exitRollManager: ExitRollManager, manager: MainAdsManager, roll: TypeSlotEvent.ExitRoll) {
    val collector = ExitRollStateCollector(manager, roll)
    // Suspends until the flow completes or the calling coroutine is cancelled.
    exitRollManager.adsRollStateFlow.collect(collector)
}
