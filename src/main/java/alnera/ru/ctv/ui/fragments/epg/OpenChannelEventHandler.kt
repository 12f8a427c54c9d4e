/*
 * Reacts to an OpenChannel event by returning the channel under EpgRequestKey, then popping the
 * activity's back stack to leave this screen.
 */
package alnera.ru.ctv.ui.fragments.epg

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class OpenChannelEventHandler(
    private val event: EpgChannelsEvent,
    private val fragment: EpgChannelsFragment,
) {

    fun handle() {
        when (event) {
            is EpgChannelsEvent.OpenChannel -> {
                fragment.setFragmentResult(
                    "EpgRequestKey", bundleOf("EpgRequestChannel" to event.channel)
                )
                fragment.requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }
}
