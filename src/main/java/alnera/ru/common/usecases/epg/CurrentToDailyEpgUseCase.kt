package alnera.ru.common.usecases.epg

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.utils.DataState

/** A channel's programmes from the one on air to the end of the next day (the guide screens). */
class CurrentToDailyEpgUseCase @Inject constructor(private val epgRepository: EpgRepository) {
    fun getAsLiveData(queueChannelData: QueueChannelData): LiveData<DataState<List<EpgData>>> =
        epgRepository.getCurrentAndNextDailyEpg(queueChannelData).asLiveData()
}
