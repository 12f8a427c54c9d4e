/*
 * Pairs a load status with a channel list that may be null.
 */
package alnera.ru.domain.playlist

import alnera.ru.domain.DataStatus
import alnera.ru.domain.models.playlist.ChannelData

data class CurrentPlaylist(
    val status: DataStatus,
    val channels: List<ChannelData>?,
)
