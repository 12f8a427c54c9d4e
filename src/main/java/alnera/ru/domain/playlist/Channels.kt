/*
 * A Playlist variant that carries a list of channels.
 */
package alnera.ru.domain.playlist

import alnera.ru.domain.models.playlist.ChannelData

data class Channels(
    val channels: List<ChannelData>,
) : Playlist()
