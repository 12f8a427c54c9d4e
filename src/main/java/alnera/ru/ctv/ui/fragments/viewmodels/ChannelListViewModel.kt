/*
 * Turns the channel list stream from ChannelListUseCase into UI states for the channel list screen
 * and keeps them filtered by the current search text. init subscribes to either the full list or
 * the favourites, maps each DataState on an io thread into a ChannelsListUiState, and feeds it
 * through a MediatorLiveData. The latest list and the query it was mapped with are cached in
 * fields. Setting searchQuery filters the cached list again. Favourite edits and playlist
 * refreshes go straight to the use cases.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MediatorLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.usecases.epg.CurrentEpgUseCase
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.ctv.Constants.Enums.FavouriteAction
import alnera.ru.ctv.Constants.Enums.FavouriteScreen
import alnera.ru.domain.utils.LogD
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.ui.fragments.channels.ChannelsListUiState
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.usecases.FavouriteUseCase
import alnera.ru.domain.usecases.KidsModeUseCase
import alnera.ru.domain.usecases.PremiumIconUseCase
import alnera.ru.domain.utils.DataState

@SuppressLint("CheckResult")
@HiltViewModel
class ChannelListViewModel @Inject constructor(
    private val presetsRepository: PresetsRepository,
    val currentEpgUseCase: CurrentEpgUseCase,
    private val channelListUseCase: ChannelListUseCase,
    private val favouriteUseCase: FavouriteUseCase,
    private val kidsModeUseCase: KidsModeUseCase,
    private val premiumIconUseCase: PremiumIconUseCase,
    private val billing: Billing,
    private val conditionsData: ConditionsData,
    private val newPresetsRepository: alnera.ru.common.repositories.presets.PresetsRepository,
    private val configUseCase: ConfigUseCase
) : BaseViewModel(presetsRepository) {

    private val _uiState = MediatorLiveData<ChannelsListUiState>(ChannelsListUiState.Loading)
    val uiState: LiveData<ChannelsListUiState>
        get() = _uiState

    private var lastUiStateSource: LiveData<ChannelsListUiState>? = null
    /**
     * Written on the io thread in mapDataState and read by the main-thread source observer, hence
     * volatile; it lets the observer notice that the query changed after mapping.
     */
    @Volatile private var mappedQuery = ""
    /**
     * Null means init has not run yet, so the first call always subscribes.
     */
    private var favouriteChannels: Boolean? = null

    var searchQuery = ""
        set(value) {
            field = value
            // Filters again only while a list or a no-result state is shown; in those states
            // mapDataState has already set channels. filterChannels posts the new state itself.
            if (_uiState.value is ChannelsListUiState.Channels || _uiState.value is ChannelsListUiState.SearchNoResult) filterChannels(channels!!)
        }

    private var channels: List<PlaylistItemData>? = null

    val splitPlayer = conditionsData.splitPlayerAvailable

    fun init(favourite: Boolean) {
        LogD.d("ChannelsFragmentViewModel", "init called with state ${_uiState.value}")
        // Subscribes again only on the first call or when the favourite flag changes; a repeated
        // call with the same flag keeps the current source and state.
        if (favouriteChannels == null || favouriteChannels != favourite) {
            favouriteChannels = favourite
            favouriteUseCase.setLastPlace(favourite)
            // Detaches the old stream so that states from the other list stop reaching _uiState.
            lastUiStateSource?.let { _uiState.removeSource(it) }
            // toLiveData subscribes to the publisher only while the LiveData is active, that is,
            // while _uiState has an active observer.
            lastUiStateSource = channelListUseCase
                .getChannelList(ProfileType.DEFAULT, favourite, newPresetsRepository.displayFavoritesFlow)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map { data -> mapDataState(favourite, data) }
                .toLiveData()
            // If the query changed between mapping and delivery, the stale state is replaced by
            // filtering again with the current query. For example, Data mapped with "" while the
            // user has since typed "news" ends up as FilteredChannels for "news".
            _uiState.addSource(lastUiStateSource!!) { state ->
                if ((state is ChannelsListUiState.Channels || state is ChannelsListUiState.SearchNoResult) && mappedQuery != searchQuery) filterChannels(channels!!)
                else postUiState(state)
            }
        }
    }

    private fun mapDataState(favourite: Boolean, dataState: DataState<List<PlaylistItemData>>): ChannelsListUiState {
        return when (dataState) {
            is DataState.Data -> {
                channels = dataState.item
                mappedQuery = searchQuery
                // An empty favourites list shows NoFavourites. An empty full list takes the normal
                // path: ChannelsList(empty), or SearchNoResult when a query is set.
                if (favourite && channels?.isEmpty() == true) ChannelsListUiState.NoFavourites
                else {
                    // filterChannels posts the state immediately and also returns it, so the
                    // observer may post the same state a second time.
                    if (searchQuery.isNotEmpty()) filterChannels(channels!!)
                    else ChannelsListUiState.ChannelsList(channels!!)
                }
            }
            is DataState.Loading -> ChannelsListUiState.Loading
            is DataState.Error -> ChannelsListUiState.Error
        }
    }

    private fun postUiState(uiState : ChannelsListUiState) {
        _uiState.postValue(uiState)
    }

    /**
     * Keeps only ChannelData items, drops duplicates through the set, and filters them by
     * searchQuery; the resulting state is both posted and returned.
     */
    private fun filterChannels(channels: List<PlaylistItemData>): ChannelsListUiState {
        val results = mutableListOf<ChannelData>()

        results.addAll(channels.filterIsInstance<ChannelData>().toMutableSet())

        val filtered = channelListUseCase.filter(results, searchQuery)

        // An empty result gives SearchNoResult even for an empty query. A non-empty result with an
        // empty query shows the original list unfiltered, including any items that are not
        // channels.
        val uiState = if (filtered.isEmpty()) {
            ChannelsListUiState.SearchNoResult(searchQuery)
        } else {
            if (searchQuery.isNotEmpty()) {
                ChannelsListUiState.FilteredChannels(filtered)
            } else {
                ChannelsListUiState.ChannelsList(channels)
            }
        }
        _uiState.postValue(uiState)
        return uiState
    }

    fun updateBySwipe(): Flow<DataState<Unit>> = channelListUseCase.updateBySwipe()

    fun reverseFavourite(channel: ChannelData) {
        // Statistics record only additions, sending ADD when channel.fav is false before reverse
        // is called.
        if (channel.fav.not()) {
            ApplicationStatisticsReporter.sendActionWithFavourite(channel, FavouriteAction.ADD, FavouriteScreen.CHANNEL_LIST)
        }
        favouriteUseCase.reverse(channel)
    }

    fun swapFavourites(fromChannel: ChannelData, toChannel: ChannelData) {
        favouriteUseCase.sort(fromChannel, toChannel)
    }

    fun removeFavourite(channel: ChannelData) {
        favouriteUseCase.remove(channel)
    }

    // Marks the first channel as changed unless the selected one is first in the list
    fun saveSelectedChannelInfo(channel: ChannelData) {
        // A null channels list, or a channel missing from it, also gives an index other than 0, so
        // both count as a change.
        if (channels?.indexOf(channel) != 0) {
            presetsRepository.setFirstChannelChanged()
        }
    }

    fun forceUpdatePlaylist() {
        configUseCase.updateConfigIfNeeded()
        channelListUseCase.forceUpdatePlaylist()
    }

}
