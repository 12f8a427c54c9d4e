/*
 * Passes a channel-list request for a profile straight to PlaylistRepository, turning the optional
 * coroutine Flow of favourites display mode into a Flowable through Utils.mapToFlowable. When no
 * Flow is given, null is passed on instead.
 */
package alnera.ru.domain.usecases

import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.Utils

class PlayerPlaylistUseCase(
    private val playlistRepository: PlaylistRepository,
) {
    fun getChannels(
        profileType: ProfileType,
        isExtend: Boolean,
        displayFavouritesMode: Flow<DisplayFavouritesMode>? = null,
    ): Flowable<DataState<List<ChannelData>>> {
        return playlistRepository.getChannelListWithoutCategories(
            profileType,
            isExtend,
            displayFavouritesMode?.let { Utils.mapToFlowable(it) }
        )
    }
}
