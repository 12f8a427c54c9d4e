/*
 * Holds a screen's state in a StateFlow seeded with defaultState, next to a separate stream of
 * one-off events of type A wrapped in Event. Subclasses replace state by emitting a whole value or
 * by passing a reducer to updateState. They start work through safeLaunch, which runs on the IO
 * dispatcher by default under a SupervisorJob tied to viewModelScope's job.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import alnera.ru.domain.PresetsRepository

abstract class StateViewModel<S : ViewModelState, A : ViewModelEvent>(
    presetsRepository: PresetsRepository,
    defaultState: S,
) : BaseViewModel(presetsRepository) {

    /**
     * Parented to viewModelScope's Job, so clearing the view model cancels every coroutine started
     * through safeLaunch.
     */
    private val supervisorJob = SupervisorJob(viewModelScope.coroutineContext[Job])
    private val dispatcher = Dispatchers.IO

    private val _state = MutableStateFlow(defaultState)
    val state: StateFlow<S> = _state.asStateFlow()

    private val _events: MutableSharedFlow<Event<A>> = EventSharedFlow<A>()
    val events: SharedFlow<Event<A>>
        get() = _events.asSharedFlow()

    suspend fun emitEvent(event: A) {
        this@StateViewModel._events.emitEvent(event)
    }

    suspend fun emitState(state: S) {
        this@StateViewModel._state.emit(state)
    }

    fun safeLaunch(
        context: CoroutineContext = dispatcher,
        onFailure: suspend (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(context + supervisorJob) {
        // Failures of the block are handed to onFailure
        try {
            block()
        } catch (e: Throwable) {
            onFailure(e)
        }
    }

    /**
     * A throwing block is caught and ends its own coroutine without stopping its siblings.
     */
    fun safeLaunch(block: suspend CoroutineScope.() -> Unit): Job {
        return safeLaunch(dispatcher, block = block)
    }

    fun updateState(reducer: S.() -> S) {
        // update retries the reducer when another writer changes the value first, so the reducer
        // can run more than once.
        _state.update { reducer(it) }
    }
}
