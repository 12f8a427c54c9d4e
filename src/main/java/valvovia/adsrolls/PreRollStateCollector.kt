/*
 * Logs each preroll ManagerState and runs the main ads manager's state logic for it, always with
 * the same preroll event.
 */
package valvovia.adsrolls

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.base.managerstate.ManagerState
import ru.alnera.ads.utils.AdsLogger

public class PreRollStateCollector(
    public val mainAdsManager: MainAdsManager,
    public val preRoll: TypeSlotEvent.PreRoll
) : FlowCollector<ManagerState> {
    override suspend fun emit(managerState: ManagerState) {
        AdsLogger.e(message = "PreRoll state: " + managerState)
        // Emit suspends until the logic returns on the main dispatcher, so states are handled one
        // at a time in flow order.
        withContext(Dispatchers.Main) {
            mainAdsManager.stateManagerLogic(managerState, preRoll)
        }
    }
}
