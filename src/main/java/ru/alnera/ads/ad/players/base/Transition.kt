/*
 * Models an ad player's cache and playing states as a StateFlow. Each Next* class is a Transition
 * whose state is built, with the current time, when the object is constructed.
 * PlayerCurrentState.transition then publishes that state as the new value. Collectors first see
 * Idle.
 */
package ru.alnera.ads.ad.players.base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.alnera.ads.ad.enums.CacheErrors
import ru.alnera.ads.ad.enums.PlayErrors
import ru.alnera.ads.ad.events.PlayerEvent

/** A move of an ad player to state, stamped with the time it is made. */
open class Transition<S : AdState>(val state: S) {
    override fun toString(): String = state.toString()
}

/** The player's current state; a transition replaces it at once. */
class PlayerCurrentState {
    /**
     * Starts at Idle, stamped with the time this holder is created.
     */
    private val _currentState = MutableStateFlow<AdState>(AdState.CacheState.Idle(System.currentTimeMillis()))

    val currentState: StateFlow<AdState>
        get() = _currentState

    fun transition(transition: Transition<out AdState>) {
        // Sets the value directly without checking the previous state, so any state can follow any
        // other.
        _currentState.value = transition.state
    }
}

/**
 * Called in each Next* superclass call, so the timestamp is the time the transition object is
 * built, not the time transition is called.
 */
private fun now() = System.currentTimeMillis()

class NextReadyToPreparePlayerState : Transition<AdState>(AdState.CacheState.ReadyToPrepare(now()))

class NextChachePreparing : Transition<AdState>(AdState.CacheState.Preparing(now()))

class NextCacheDone : Transition<AdState>(AdState.CacheState.Done(now()))

class NextCacheError(cacheError: CacheErrors, message: String?, adIndex: Int?) :
    Transition<AdState>(AdState.CacheState.Error(cacheError, message, adIndex, now()))

class NextStartPlayingState : Transition<AdState>(AdState.PlayingState.StartPlaying(now()))

class NextCallStartPlayingState : Transition<AdState>(AdState.PlayingState.CallStartToPlaying(now()))

class NextPlayingPause : Transition<AdState>(AdState.PlayingState.Pause(now()))

class NextResumeAfterPause : Transition<AdState>(AdState.PlayingState.Resume(now()))

class NextPlayingDone : Transition<AdState>(AdState.PlayingState.Done(now()))

class NextPlayingError(playingError: PlayErrors, message: String?, adIndex: Int?) :
    Transition<AdState>(AdState.PlayingState.Error(playingError, message, adIndex, now()))

class NextPlayerEvent(playerEvent: PlayerEvent) : Transition<AdState>(AdState.PlayingState.Event(playerEvent, now()))
