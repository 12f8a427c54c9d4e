/*
 * Collects the view model's swipe-update flow while the fragment is at least STARTED, handing each
 * value to ValueCollector.
 */
package valvovia.channelsflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment
import valvovia.adsflow.ValueCollector

@Suppress("unused")
suspend fun updateChannelsBySwipe(fragment: ChannelListFragment) {
    fragment.viewModel.updateBySwipe().flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
        .collect(ValueCollector(fragment, 1))
}
