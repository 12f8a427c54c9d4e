package alnera.ru.ctv.ui.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import alnera.ru.ctv.ui.fragments.viewmodels.Event

/** Collects [flow] while the fragment's view is at least started. */
fun <T> Fragment.collectWhenStarted(flow: Flow<T>, action: (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { action(it) }
        }
    }
}

/** Like collectWhenStarted, handing on each event once. */
fun <T> Fragment.collectEventWhenStarted(flow: Flow<Event<T>>, action: (T) -> Unit) =
    collectWhenStarted(flow) { event -> event.getContentIfNotHandled()?.let(action) }
