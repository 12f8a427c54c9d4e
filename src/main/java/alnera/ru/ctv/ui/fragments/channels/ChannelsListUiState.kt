/*
 * Screen states for the channel list: loading, error, channels, no favourites, or a search that
 * found nothing, which keeps its query.
 */
package alnera.ru.ctv.ui.fragments.channels

import alnera.ru.domain.models.playlist.PlaylistItemData

sealed interface ChannelsListUiState {
    object Loading : ChannelsListUiState
    object Error : ChannelsListUiState
    /**
     * Lets one branch render both the full and the filtered lists.
     */
    sealed class Channels(val channels: List<PlaylistItemData>) : ChannelsListUiState
    class ChannelsList(channels: List<PlaylistItemData>) : Channels(channels)
    class FilteredChannels(channels: List<PlaylistItemData>) : Channels(channels)
    object NoFavourites : ChannelsListUiState
    data class SearchNoResult(val query: String) : ChannelsListUiState
}
