/*
 * Receives each ManagerState emitted for an exit roll, logs it, then runs ExitRollStateLogic on
 * the main dispatcher with the fixed manager and ExitRoll event.
 */
package valvovia.adsrolls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.base.managerstate.ManagerState
import ru.alnera.ads.utils.AdsLogger

class ExitRollStateCollector(private val manager: MainAdsManager, private val roll: TypeSlotEvent.ExitRoll) : FlowCollector<ManagerState> {
    override suspend fun emit(value: ManagerState) {
        val state = value
        AdsLogger.e(message = "ExitRoll state: $state")

        // emit suspends until this main-thread block finishes, so the next state from the flow is
        // not handled before the current one.
        withContext(Dispatchers.Main) {
            ExitRollStateLogic(manager, state, roll)
        }
    }
}
