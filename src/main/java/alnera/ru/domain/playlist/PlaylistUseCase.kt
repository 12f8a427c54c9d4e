/*
 * A thin wrapper that passes each call unchanged to PlaylistRepository. It covers favourite edits
 * and the player channel list.
 */
package alnera.ru.domain.playlist

import io.reactivex.Flowable

import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.playlist.ChannelData

@Deprecated(message = "Только хотфиксы. Весь новый функционал писать в новых UseCase")
class PlaylistUseCase(
    private val playlistRepository: PlaylistRepository,
) {

    fun deleteFavouriteChannel(id: Int) = playlistRepository.deleteFavouriteChannel(id)

    /**
     * Arguments pass in the same order as getPlaylistInPlayer, and favouritesOnly defaults to
     * false here as well.
     */
    fun getChannels(favouritesOnly: Boolean = false, profileType: ProfileType): Flowable<List<ChannelData>> = playlistRepository.getPlaylistInPlayer(favouritesOnly, profileType)

    fun saveFavouriteChannel(id: Int) = playlistRepository.saveFavouriteChannel(id)

    fun saveFavouriteChannelsList(channels: List<FavouriteData>) = playlistRepository.saveFavouriteChannels(channels)
}
