package ru.alnera.ads.models

import ru.alnera.ads.events.typeslot.PropertySlotEvent

/**
 * The channel parameters are stored only in the base class's mutable fields. isSendToMonitoring is
 * fixed at construction.
 */
class DataSlot(
    var propertySlotEvent: PropertySlotEvent,
    channelIdParam: Int = 0,
    channelName: String = "",
    channelTzParam: Int = 0,
    val isSendToMonitoring: Boolean = false
): AbstractDataSlot(channelIdParam, channelName, channelTzParam) {
    /** Start of the programme on air when the slot opened, in epoch milliseconds; 0 when unknown. */
    var currentProgramBeginTime: Long = 0L
}
