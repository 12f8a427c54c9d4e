/*
 * Turns the playlist repository's channel streams into the forms the screens use. getChannelList
 * passes on the profile and favourites filters, and getChannelsAsLiveData builds on it by reducing
 * each emitted state to an indexed map of channels. Search filtering, swipe refresh and forced
 * reload go straight to ChannelsSearchUtil or the repository.
 */
package alnera.ru.domain.usecases

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.data.Mappers.Companion.mapChannelsToIndexedMap
import alnera.ru.domain.ProfileType
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.utils.ChannelsSearchUtil
import alnera.ru.domain.utils.DataState
import alnera.ru.domain.utils.Utils

class ChannelListUseCase @Inject constructor(private val playlistRepository: PlaylistRepository) {

    fun getChannelsAsLiveData(
        profileType: ProfileType,
        favouritesOnly: Boolean
    ): LiveData<IndexedMap<String, ChannelData>> {

        // subscribeOn(io) makes the repository subscription run on the IO pool. The LiveData
        // subscribes only while it has active observers. Any state other than Data emits an empty
        // map, so observers see the list cleared instead of keeping the previous one.
        return (
            getChannelList(
                profileType = profileType,
                favouritesOnly = favouritesOnly
            ).map { channels ->
                return@map channels.toIndexedMap()
            }
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
        ).toLiveData()
    }

    fun getChannelList(
        profileType: ProfileType,
        favouritesOnly: Boolean,
        favouritesMode: Flow<DisplayFavouritesMode>? = null,
    ): Flowable<DataState<List<PlaylistItemData>>> {
        // A null favouritesMode stays null; otherwise the Flow is converted with
        // Utils.mapToFlowable for the Rx-based repository.
        return playlistRepository.getChannelList(
            profileType = profileType,
            favouritesOnly = favouritesOnly,
            favouritesMode = favouritesMode?.let { Utils.mapToFlowable(it) }
        )
    }

    fun updateBySwipe(): Flow<DataState<Unit>> {
        return playlistRepository.updateBySwipe()
    }

    fun filter(channels: List<ChannelData>, query: String): List<ChannelData> {
        return ChannelsSearchUtil.filter(channels, query)
    }

    fun forceUpdatePlaylist() {
        playlistRepository.forceUpdatePlaylist(null)
    }

    // Keeps only the distinct channels of a loaded playlist; any other state gives an empty map.
    private fun DataState<List<PlaylistItemData>>.toIndexedMap(): IndexedMap<String, ChannelData> {
        if (this is DataState.Data) {
            return this.item
                .filterIsInstance<ChannelData>()
                .toMutableSet()
                .map { it }
                .let {
                    mapChannelsToIndexedMap(it)
                }
        }
        return IndexedMap()
    }

}
