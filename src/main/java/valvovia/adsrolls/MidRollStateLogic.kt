/*
 * Forwards one mid-roll state and its MidRoll event unchanged to the manager's stateManagerLogic.
 */
package valvovia.adsrolls

import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.MainAdsManager
import ru.alnera.ads.slots.base.managerstate.ManagerState

internal suspend fun MidRollStateLogic(manager: MainAdsManager, state: ManagerState, roll: TypeSlotEvent.MidRoll) {
    manager.stateManagerLogic(state, roll)
}
