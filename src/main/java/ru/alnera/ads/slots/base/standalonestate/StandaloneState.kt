/*
 * Lists the states a standalone ad slot can report: idle, an ad ready, an ad playing, an ad not
 * playing for a slot event, or changed pause-roll data.
 */
package ru.alnera.ads.slots.base.standalonestate

import alnera.ru.ctv.Advert.pauseRoll.PauseRollData
import ru.alnera.ads.events.typeslot.TypeSlotEvent

sealed class StandaloneState {
    object IdleState : StandaloneState()
    data class AdReadyToPlayState(val typeSlotEvent: TypeSlotEvent) : StandaloneState()
    data class AdPlayingState(val typeSlotEvent: TypeSlotEvent) : StandaloneState()
    data class AdNotPlayingState(val typeSlotEvent: TypeSlotEvent) : StandaloneState()
    data class PauseRollDataChanged(val pauseRollData: PauseRollData) : StandaloneState()
}
