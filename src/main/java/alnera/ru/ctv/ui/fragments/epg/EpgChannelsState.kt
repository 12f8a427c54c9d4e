/*
 * EPG channel list screen states; only Content carries data: the channel models, the index to
 * scroll to, and a first-open flag.
 */
package alnera.ru.ctv.ui.fragments.epg

import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel
import alnera.ru.ctv.ui.fragments.viewmodels.ViewModelState

sealed class EpgChannelsState : ViewModelState {
    object Loading : EpgChannelsState()
    object Error : EpgChannelsState()
    object Empty : EpgChannelsState()

    data class Content(
        val content: List<ChannelModel>,
        val selectedIndex: Int,
        val isFirstOpen: Boolean,
    ) : EpgChannelsState()
}
