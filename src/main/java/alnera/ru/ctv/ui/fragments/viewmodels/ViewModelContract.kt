package alnera.ru.ctv.ui.fragments.viewmodels

/** A screen state a StateViewModel holds. */
interface ViewModelState

/** A one-shot event a StateViewModel sends to its screen. */
interface ViewModelEvent

/** An event that is handled once: later readers get null. */
class Event<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
