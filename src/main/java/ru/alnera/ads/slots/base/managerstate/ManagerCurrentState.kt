package ru.alnera.ads.slots.base.managerstate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import valvovia.transitions.TransitionJob

class ManagerCurrentState {
    internal var _currentState = MutableSharedFlow<ManagerState>()

    /**
     * Each read returns a read-only view of the state flow with replay 0. A collector sees only
     * states emitted after it subscribes.
     */
    val currentState: SharedFlow<ManagerState>
        get() = _currentState.asSharedFlow()

    // Applies the transition asynchronously on the IO dispatcher.
    fun transition(transition: Transition<out ManagerState>) {
        // Captured here because inside launch, this refers to the coroutine scope.
        val managerState = this
        CoroutineScope(Dispatchers.IO).launch {
            TransitionJob(managerState, transition)
        }
    }
}
