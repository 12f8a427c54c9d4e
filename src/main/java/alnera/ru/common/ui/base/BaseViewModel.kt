package alnera.ru.common.ui.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Base ViewModel that holds UI state in a StateFlow seeded with defaultState and one-off effects
 * in a shared flow of SideEffect wrappers. Subclasses change state atomically with updateState or
 * replace it outright with emitState.
 */
abstract class BaseViewModel<S : ViewModelState, A : ViewModelSideEffect>(defaultState: S) :
    ViewModel() {

    private val _state = MutableStateFlow(defaultState)
    private val _sideEffects = SideEffectSharedFlow<A>()

    val state: StateFlow<S> = _state.asStateFlow()
    /**
     * Each access builds a new read-only view over the same flow.
     */
    val sideEffects: SharedFlow<SideEffect<A>>
        get() = _sideEffects.asSharedFlow()

    fun updateState(reducer: S.() -> S) {
        _state.update(reducer)
    }

    suspend fun emitState(state: S) {
        _state.emit(state)
    }

    suspend fun emitSideEffect(sideEffect: A) {
        _sideEffects.emitSideEffect(sideEffect)
    }
}
