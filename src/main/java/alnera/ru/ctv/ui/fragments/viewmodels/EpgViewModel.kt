/*
 * Supplies the EPG screen with LiveData for one channel: its program list from
 * CurrentToDailyEpgUseCase, and its current entry from the playlist repository under the default
 * profile.
 */
package alnera.ru.ctv.ui.fragments.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.usecases.epg.CurrentToDailyEpgUseCase
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.ui.utils.mapToQueueChannelData
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.ProfileType
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.playlist.PlaylistRepository

@HiltViewModel
class EpgViewModel @Inject constructor(
    presetsRepository: PresetsRepository,
    private val epgUseCase: CurrentToDailyEpgUseCase,
    private val playlistRepository: PlaylistRepository
) : BaseViewModel(presetsRepository) {

    fun getProgram(channel: ChannelData): LiveData<DataState<List<EpgData>>> {
        return epgUseCase.getAsLiveData(channel.mapToQueueChannelData())
    }

    fun getChannel(channel: ChannelData): LiveData<ChannelData?> {
        // The repository emits lists, and only the first item is kept, cast to ChannelData, so an
        // empty list yields null. The subscription is active only while the LiveData is observed.
        return playlistRepository.getChannelFlowable(channel.id, ProfileType.DEFAULT).toLiveData()
            .map { items ->
                items!!.firstOrNull() as ChannelData?
            }
    }
}
