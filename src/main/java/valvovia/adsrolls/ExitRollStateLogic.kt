/*
 * Forwards one exit-roll state and its ExitRoll event unchanged to the manager's
 * stateManagerLogic.
 */
package valvovia.adsrolls

import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.base.managerstate.ManagerState

internal suspend fun ExitRollStateLogic(manager: MainAdsManager, state: ManagerState, roll: TypeSlotEvent.ExitRoll) {
    manager.stateManagerLogic(state, roll)
}
