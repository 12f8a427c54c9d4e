/*
 * Sets out the playlist data contract that the domain layer reads and writes through. It mixes
 * one-shot Single queries, Flowable streams, a coroutine Flow for swipe updates, and Completable
 * or plain calls for channel and favourite changes. Most channel reads take a ProfileType, so
 * callers must pass the profile they want results for.
 */
package alnera.ru.domain.playlist

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.ChannelRequestData
import alnera.ru.domain.models.FavouriteData
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.DataState

interface PlaylistRepository {
    /**
     * The deprecated getPlaylistFlowable below takes the same arguments but returns a stream
     * instead.
     */
    fun getPlaylist(profileType: ProfileType, refresh: Boolean): Single<CurrentPlaylist>

    fun updateBySwipe(): Flow<DataState<Unit>>
    fun getChannel(id: String, profileType: ProfileType): Single<List<ChannelData>>
    fun getChannelFlowable(id: String, profileType: ProfileType): Flowable<List<ChannelData>>
    fun isPlaylistExist(): Single<Boolean>
    fun isPlaylistExistFlowable(): Flowable<Boolean>
    fun isKidsChannelsAvailable(): Flowable<Boolean>
    /**
     * favouritesOnly defaults to false, so callers get the full list unless they ask otherwise.
     */
    fun getPlaylistInPlayer(
        favouritesOnly: Boolean = false,
        profileType: ProfileType,
    ): Flowable<List<ChannelData>>

    fun forceUpdatePlaylist(request: RequestInterface<List<ChannelData>>? = null)
    fun getFirstChannelFromPlaylist(profileType: ProfileType): Single<List<ChannelData>>
    /**
     * Emits flat ChannelData inside DataState, while getChannelList below emits PlaylistItemData.
     * Both accept a null favouritesMode stream.
     */
    fun getChannelListWithoutCategories(
        profileType: ProfileType,
        favouritesOnly: Boolean,
        favouritesMode: Flowable<DisplayFavouritesMode>?,
    ): Flowable<DataState<List<ChannelData>>>

    fun getChannelList(
        profileType: ProfileType,
        favouritesOnly: Boolean,
        favouritesMode: Flowable<DisplayFavouritesMode>?,
    ): Flowable<DataState<List<PlaylistItemData>>>

    @Deprecated(message = "")
    fun getPlaylistFlowable(profileType: ProfileType, refresh: Boolean): Flowable<CurrentPlaylist>
    fun updateChannel(request: ChannelRequestData): Completable
    /**
     * Any of the three activation dates may be null.
     */
    fun setDefaultPlaylist(
        channel: ChannelData,
        categories: List<CategoriesData>,
        dateActivateV: Long?,
        dateActivateM: Long?,
        dateActivateN: Long?,
    ): Completable
    fun isChannelExist(id: String, profileType: ProfileType): Single<Boolean>
    /**
     * This Long is non-null, unlike the two streams below, so NskUseCase can take min of it
     * directly.
     */
    fun getNskActivate(): Flowable<Long>
    /**
     * Nullable, so consumers must handle an absent value.
     */
    fun getMediascopeActivate(): Flowable<Long?>
    fun getVitrinaActivate(): Flowable<Long?>
    fun saveFavouriteChannel(id: Int)
    fun clearPlaylist()
    fun getValid(): Single<Long>
    fun onResumeValidate()
    fun saveFavouriteChannels(favouritesData: List<FavouriteData>)
    fun deleteFavouriteChannel(id: Int)
    fun shuffleFavourites(channelId: String, previousPosition: Int, newPosition: Int)
}
