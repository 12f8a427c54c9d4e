/*
 * Transition subclasses wrap the ManagerState a slot manager moves to, each stamped with
 * System.currentTimeMillis() when the transition object is constructed, so the stamp is the
 * creation time, not the time the transition is applied.
 */
package ru.alnera.ads.slots.base.managerstate

/** A move of a slot manager to state, stamped with the time it is made. */
open class Transition<S : ManagerState>(val state: S) {
    override fun toString(): String = state.toString()
}

class NextWaitAdManagerState : Transition<ManagerState>(WaitAdManagerState(stateTime = System.currentTimeMillis()))

class NextPrepareAdManagerState : Transition<PrepareManagerState>(PrepareManagerState(stateTime = System.currentTimeMillis()))

class NextReadyAdManagerState : Transition<ReadyPlayState>(ReadyPlayState(stateTime = System.currentTimeMillis()))

class NextPlayAdManagerState : Transition<PlayState>(PlayState(stateTime = System.currentTimeMillis()))

class NextEndAdManagerState(endToPlayAd: Boolean) :
    Transition<EndAdManagerState>(EndAdManagerState(endToPlayAd = endToPlayAd, stateTime = System.currentTimeMillis()))
