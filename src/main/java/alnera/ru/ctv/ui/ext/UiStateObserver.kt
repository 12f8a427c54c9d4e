package alnera.ru.ctv.ui.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

class UiStateObserver<T>(private val liveData: LiveData<T>) {
    /**
     * Starts null, so the first pair has no previous state. Shared across every observe call on
     * this instance.
     */
    private var previousState: T? = null

    // Pairs the previous state with the new one and remembers the new one
    private fun advanceState(state: T): Pair<T?, T> {
        val res = previousState to state
        previousState = state
        return res
    }

    fun observe(viewLifecycleOwner: LifecycleOwner, observer: Observer<Pair<T?, T>>) {
        liveData.map { advanceState(it) }.observe(viewLifecycleOwner, observer)
    }
}
