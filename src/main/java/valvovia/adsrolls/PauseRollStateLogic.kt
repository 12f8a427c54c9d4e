/*
 * Forwards one pause-roll state and its PauseRoll event unchanged to the manager's
 * stateManagerLogic.
 */
package valvovia.adsrolls

import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.base.managerstate.ManagerState

private suspend fun PauseRollStateLogic(manager: MainAdsManager, state: ManagerState, roll: TypeSlotEvent.PauseRoll) {
    manager.stateManagerLogic(state, roll)
}
