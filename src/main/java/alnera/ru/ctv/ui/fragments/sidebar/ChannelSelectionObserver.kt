/*
 * Rebinds the sidebar's selected-channel observer to the channel list once that list has resumed,
 * then stops listening. On ON_RESUME it drops any earlier observer from the player's
 * selectedChannel LiveData and registers a new one. The new observer is tied to the channel list's
 * view lifecycle. Each emitted channel then flows through selectChannelInFragment into the view
 * model and the list.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment
import alnera.ru.domain.models.playlist.ChannelData

class ChannelSelectionObserver(
    private val channelListFragment: ChannelListFragment,
    private val sidebarFragment: SidebarFragment
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // The rebinding runs only if the channel list itself is resumed, so its
            // viewLifecycleOwner has a view to bind to.
            if (channelListFragment.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                )
            ) {
                val observer = sidebarFragment.selectedChannelObserver
                // Removing the previous observer first stops two observers from both handling each
                // channel change.
                if (observer != null) {
                    sidebarFragment.playerFragment?.selectedChannel?.removeObserver(observer)
                }
                sidebarFragment.selectedChannelObserver =
                    Observer { channel ->
                        selectChannelInFragment(sidebarFragment, channel)
                    }
                // If playerFragment or selectedChannel is null, the new observer is stored but
                // never attached.
                sidebarFragment.playerFragment?.selectedChannel?.observe(
                    channelListFragment.viewLifecycleOwner,
                    sidebarFragment.selectedChannelObserver!!
                )
            }
            // The observer is one-shot: it detaches after the first ON_RESUME even if the
            // rebinding was skipped.
            channelListFragment.lifecycle.removeObserver(this)
        }
    }

    companion object {
        /**
         * The view model is updated first, then the list is highlighted and scrolled; the list
         * steps are skipped when the sidebar has no channelListFragment.
         */
        fun selectChannelInFragment(fragment: SidebarFragment, channel : ChannelData) {
            fragment.viewModel.setSelectedChannel(channel)
            fragment.channelListFragment?.updateSelectedChannel(channel)
            fragment.channelListFragment?.scrollToChannel(channel)
        }
    }
}
