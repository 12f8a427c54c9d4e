/*
 * Wraps a slot event as a mid-roll SlotHasOpened standalone event and emits it on the manager's
 * shared event flow.
 */
package valvovia.midroll

import ru.alnera.ads.events.StandaloneEvent
import ru.alnera.ads.events.typeslot.PropertySlotEvent
import ru.alnera.ads.events.typeslot.TypeSlotEvent
import ru.alnera.ads.slots.midroll.MidRollManager

public suspend fun MidRollManager.emitSlotOpened(playerEvent: PropertySlotEvent) {
    eventSharedFlow.emit(StandaloneEvent.SlotHasOpened(TypeSlotEvent.MidRoll(playerEvent)))
}
