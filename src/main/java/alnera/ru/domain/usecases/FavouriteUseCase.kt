/*
 * Passes favourite edits for a channel (toggle, remove, reorder) to FavouritesRepository, and
 * records in PresetsRepository whether the player was last opened from favourites.
 */
package alnera.ru.domain.usecases

import javax.inject.Inject
import alnera.ru.domain.LastPlace
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.repositories.FavouritesRepository

class FavouriteUseCase @Inject constructor(
    private val favouritesRepository: FavouritesRepository,
    private val presetsRepository: PresetsRepository
) {

    fun reverse(channel: ChannelData) {
        favouritesRepository.reverse(channel)
    }

    fun remove(channel: ChannelData) {
        favouritesRepository.remove(channel)
    }

    fun sort(fromChannel: ChannelData, toChannel: ChannelData) {
        favouritesRepository.sort(fromChannel, toChannel)
    }

    fun setLastPlace(isFavourite: Boolean) {
        // true stores FAVOURITES and false stores CHANNELS; LastViewedChannelUseCase later
        // compares against FAVOURITES to reopen in favourites-only mode.
        presetsRepository.setLastPlayerPlace(if (isFavourite) LastPlace.FAVOURITES else LastPlace.CHANNELS)
    }
}
