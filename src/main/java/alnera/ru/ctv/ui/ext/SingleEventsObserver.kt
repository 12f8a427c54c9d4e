/*
 * Adapts a LiveData of SingleEvent wrappers so that observers receive each wrapper's get() result
 * instead.
 */
package alnera.ru.ctv.ui.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import alnera.ru.domain.utils.SingleEvent

class SingleEventsObserver<V : Any, T : SingleEvent<out V>>(private val liveData: LiveData<T>) {
    private fun unwrapEvent(event: T) = event.get()

    fun observe(viewLifecycleOwner: LifecycleOwner, observer: Observer<V>) {
        // Each observe call builds its own mapped LiveData, bound to the given owner.
        liveData.map { unwrapEvent(it) }.observe(viewLifecycleOwner, observer)
    }
}
