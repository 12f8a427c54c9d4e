/*
 * Holds a channel map that may be null, along with an optional action and channel id, the last
 * place, a sound-mute flag and a profile type.
 */
package alnera.ru.domain.playlist

import alnera.ru.domain.LastPlace
import alnera.ru.domain.ProfileType
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.playlist.ChannelData

data class PlaylistInfo(
    val channels: IndexedMap<String, ChannelData>?,
    val action: PlaylistAction? = null,
    val channelId: String? = null,
    val lastPlace: LastPlace,
    val enableSoundMute: Boolean,
    val profileType: ProfileType,
)
