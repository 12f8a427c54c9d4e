/*
 * Declares the one-off events the EPG channel view model emits; the only one opens a channel.
 */
package alnera.ru.ctv.ui.fragments.epg

import alnera.ru.ctv.ui.fragments.viewmodels.ViewModelEvent
import alnera.ru.domain.models.playlist.ChannelData

sealed class EpgChannelsEvent : ViewModelEvent {
    data class OpenChannel(val channel: ChannelData) : EpgChannelsEvent()
}
