/*
 * Wraps a PropertySlotEvent in one of five sealed subclasses that name the slot kind, so a `when`
 * over TypeSlotEvent can be exhaustive without an else branch.
 */
package ru.alnera.ads.events.typeslot

/**
 * Определяет тип слота, к которому относится [PropertySlotEvent]
 * @property propertySlot - [PropertySlotEvent]
 */
sealed class TypeSlotEvent(val propertySlot: PropertySlotEvent) {
    /**
     * Each subclass passes its argument to the base constructor, so propertySlot and
     * propertySlotEvent always hold the same reference.
     */
    data class PreRoll(val propertySlotEvent: PropertySlotEvent) : TypeSlotEvent(propertySlotEvent)
    data class PostRoll(val propertySlotEvent: PropertySlotEvent) : TypeSlotEvent(propertySlotEvent)
    data class MidRoll(val propertySlotEvent: PropertySlotEvent) : TypeSlotEvent(propertySlotEvent)
    data class PauseRoll(val propertySlotEvent: PropertySlotEvent) : TypeSlotEvent(propertySlotEvent)
    data class ExitRoll(val propertySlotEvent: PropertySlotEvent) : TypeSlotEvent(propertySlotEvent)
}
