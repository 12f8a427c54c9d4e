package ru.alnera.ads.slots.base.standalonestate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

class StandaloneCurrentState {
    private var _currentState: MutableSharedFlow<StandaloneState> = MutableSharedFlow()
    /**
     * Built once as an eagerly shared flow in an IO scope. With no replay, states
     * emitted before collection are lost.
     */
    val currentState: SharedFlow<StandaloneState> =
        _currentState.shareIn(
            CoroutineScope(Dispatchers.IO),
            SharingStarted.Eagerly,
        )

    fun transition(transition: Transition<out StandaloneState>) {
        // Each emit runs in its own coroutine, so close transitions may arrive out of order.
        CoroutineScope(Dispatchers.IO).launch {
            _currentState.emit(transition.state)
        }
    }
}
