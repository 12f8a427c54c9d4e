package alnera.ru.common.usecases.epg

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.utils.DataState

/** The programme on air and the next one of a channel (the player's controls). */
class CurrentAndNextEpgUseCase @Inject constructor(private val epgRepository: EpgRepository) {
    fun getAsLiveData(queueChannelData: QueueChannelData): LiveData<DataState<PairEpgData>> =
        epgRepository.getCurrentAndNextEpg(queueChannelData).asLiveData()
}
