/*
 * Transition subclasses for the standalone ad. Each of the three wraps the StandaloneState it
 * names, carries the slot event behind the move, and is typed as the base StandaloneState.
 */
package ru.alnera.ads.slots.base.standalonestate

import ru.alnera.ads.events.typeslot.TypeSlotEvent

/** A move of the standalone ad to state. */
open class Transition<S : StandaloneState>(val state: S)

class NextAdReadyToPlayState(event: TypeSlotEvent) : Transition<StandaloneState>(StandaloneState.AdReadyToPlayState(event))

class NextAdPLayState(event: TypeSlotEvent) : Transition<StandaloneState>(StandaloneState.AdPlayingState(event))

class NextAdNotPlayState(event: TypeSlotEvent) : Transition<StandaloneState>(StandaloneState.AdNotPlayingState(event))
