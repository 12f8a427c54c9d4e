/*
 * A closed set of standalone events: two singletons without a payload, and four data classes
 * carrying an advertising string, a mid-roll flag, or the TypeSlotEvent of an opened or closed
 * slot.
 */
package ru.alnera.ads.events

import ru.alnera.ads.events.typeslot.TypeSlotEvent

sealed class StandaloneEvent {
    object DisableAdsClick : StandaloneEvent()

    object ShowVisibleControls: StandaloneEvent()

    data class OnAdvertisingInstall(val advertising: String) : StandaloneEvent()

    data class MidRollHasEnable(val hasAdBlocks: Boolean) : StandaloneEvent()

    data class SlotHasOpened(val typeSlotEvent: TypeSlotEvent) : StandaloneEvent()

    data class SlotHasClosed(val typeSlotEvent: TypeSlotEvent) : StandaloneEvent()

}
