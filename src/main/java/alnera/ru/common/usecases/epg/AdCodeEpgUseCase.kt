package alnera.ru.common.usecases.epg

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.first
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.utils.DataState

/** The ad category code of the programme on air of a channel; empty when there is none. */
class AdCodeEpgUseCase @Inject constructor(private val epgRepository: EpgRepository) {
    suspend fun get(queueChannelData: QueueChannelData): String {
        val state = epgRepository.getCurrentAndNextEpg(queueChannelData).first { it !is DataState.Loading }
        return (state as? DataState.Data)?.item?.currentEpg?.adCategoryCode ?: ""
    }

    fun getAsLivedata(queueChannelData: QueueChannelData): LiveData<String> = liveData {
        emit(get(queueChannelData))
    }
}
