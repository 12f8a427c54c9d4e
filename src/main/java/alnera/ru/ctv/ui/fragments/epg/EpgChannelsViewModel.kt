/*
 * Loads the default profile's channel list as soon as the view model is built and turns each
 * DataState into an EpgChannelsState for the screen. Data results are wrapped as unselected
 * ChannelModels, stored in content, and paired with a scroll index computed from selectedChannel.
 * Selection changes rewrite content and re-emit it, and clicks become OpenChannel events. The load
 * subscription is kept so that retryLoad can drop it before subscribing again.
 */
package alnera.ru.ctv.ui.fragments.epg

import android.annotation.SuppressLint
import android.content.Context
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.repositories.presets.PresetsRepository
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.ui.fragments.epg.model.ChannelModel
import alnera.ru.ctv.ui.fragments.viewmodels.StateViewModel
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistCategory
import alnera.ru.domain.usecases.ChannelListUseCase
import alnera.ru.domain.utils.DataState

@SuppressLint("CheckResult")
@HiltViewModel
class EpgChannelsViewModel @Inject constructor(
    private val channelListUseCase: ChannelListUseCase,
    @ApplicationContext private val context: Context,
    presetsRepository: alnera.ru.domain.PresetsRepository,
    private val newPresetsRepository: PresetsRepository
) : StateViewModel<EpgChannelsState, EpgChannelsEvent>(
    presetsRepository, EpgChannelsState.Loading
) {
    /**
     * When null, getSelectedIndex returns 0 and the list opens at the top.
     */
    var selectedChannel: ChannelData? = null

    /**
     * Latest list of models, kept so that onChangeEpgChannelState can replace one entry without
     * reloading.
     */
    var content = listOf<ChannelModel>()
    var isFirstOpen = true

    /**
     * Kept apart from compositeDisposable so that retryLoad can remove just this subscription.
     */
    private var loadDisposable: Disposable? = null

    init {
        loadData()
    }

    /**
     * Favourites are placed by favSort, which counts from 1: favSort 3 gives index 2. Other
     * channels use sortIndex plus the offset: with 10 favourites in section mode off TV, sortIndex
     * 5 gives 10.
     */
    private fun getSelectedIndex(channels: MutableList<ChannelData>): Int {
        val selected = selectedChannel ?: return 0

        // With favourites shown as a separate section, half of the favourite count shifts the position
        var offset = 0
        if (newPresetsRepository.getDisplayFavorites() == DisplayFavouritesMode.SECTION && !Utils.isRunOnTV(context)) {
            offset = channels.count { it.fav } / 2
        }

        val index = if (selected.category == PlaylistCategory.Favourites)
            selected.favSort - 1
        else
            selected.sortIndex + offset

        // An index at or past the end of the list is moved back two: with 8 channels, index 8
        // becomes 6.
        return if (index + 1 > channels.size) index - 2 else index
    }

    private fun loadData() {
        compositeDisposable.add(
            channelListUseCase.getChannelList(
                ProfileType.DEFAULT,
                false,
                newPresetsRepository.getDisplayFavoritesFlow()
            ).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map {
                    // Both subscribeOn and observeOn use the io scheduler, so this mapping,
                    // including the write to content, runs off the main thread.
                    when (it) {
                        is DataState.Data -> {
                            val channels = it.item.filterIsInstance<ChannelData>().toMutableList()
                            val selectedIndex = getSelectedIndex(channels)

                            val content = channels.map { channel ->
                                ChannelModel(
                                    channel, false
                                )
                            }
                            this@EpgChannelsViewModel.content = content
                            EpgChannelsState.Content(
                                content,
                                selectedIndex,
                                isFirstOpen,
                            )
                        }

                        is DataState.Loading -> EpgChannelsState.Loading
                        is DataState.Error -> EpgChannelsState.Error
                    }
                }
                .subscribe(
                    {
                        safeLaunch { emitState(it) }
                    },
                    {
                        // A stream error is shown as the Error state, from which retryLoad can
                        // start over.
                        safeLaunch { emitState(EpgChannelsState.Error) }
                    }
                ).also { loadDisposable = it }
        )
    }

    fun openChannel(channel: ChannelModel) {
        safeLaunch { emitEvent(EpgChannelsEvent.OpenChannel(channel.channelData)) }
    }

    /**
     * Rebuilds content with the matching model replaced by one carrying isSelected. It then emits
     * the list with index 0 and isFirstOpen false, so the renderer does not scroll.
     */
    fun onChangeEpgChannelState(channelModel: ChannelModel, isSelected: Boolean) {
        content = content.map {
            if (it == channelModel) {
                ChannelModel(
                    channelModel.channelData,
                    isSelected
                )
            } else {
                it
            }
        }

        safeLaunch {
            emitState(
                EpgChannelsState.Content(
                    content, 0, false
                )
            )
        }
    }

    override fun onCleared() {
        // Disposes every subscription, including the channel-list load.
        compositeDisposable.clear()

        super.onCleared()
    }

    /**
     * Shows the loader first. Removing the old subscription from the composite disposes it, so the
     * earlier stream stops emitting before the new load begins.
     */
    fun retryLoad() {
        safeLaunch { emitState(EpgChannelsState.Loading) }
        loadDisposable?.let { compositeDisposable.remove(it) }
        loadData()
    }
}
