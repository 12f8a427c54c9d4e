/*
 * Replaces the current slot with a default mid roll: it saves the current DataSlot, resets the
 * manager to an idle slot, then opens the mid roll with the saved slot.
 */
package valvovia.adsrolls

import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.models.DataSlot
import ru.alnera.ads.slots.MainAdsManager

internal suspend fun ReplaceSlotWithMidRoll(manager: MainAdsManager) {
    val previousSlot = manager.currentDataSlot
    manager.currentDataSlot = DataSlot(PropertySlotEvent.IDLE_SLOT)
    manager.openSlot(TypeSlotEvent.MidRoll(PropertySlotEvent.DEFAULT_SLOT), previousSlot)
}
