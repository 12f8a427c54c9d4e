/*
 * Narrows the repository's current-and-next guide stream to the programme on air, passing Loading
 * and errors through as they are. The same flow is also offered as LiveData, and the repository's
 * whole guide can be dropped from here.
 */
package alnera.ru.common.usecases.epg

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.utils.DataState

/** The programme on air of a channel (the channel lists), and the drop of the whole guide. */
class CurrentEpgUseCase @Inject constructor(private val epgRepository: EpgRepository) {
    /**
     * A Data whose currentEpg is null becomes DefaultError, so a channel with nothing on air
     * reaches observers as an error rather than as empty data.
     */
    fun getFlow(queueChannelData: QueueChannelData): Flow<DataState<EpgData>> =
        epgRepository.getCurrentAndNextEpg(queueChannelData).map { state ->
            when (state) {
                is DataState.Data -> state.item.currentEpg?.let { DataState.Data(it) } ?: DataState.Error.DefaultError
                is DataState.Error -> state
                DataState.Loading -> DataState.Loading
            }
        }

    /**
     * Each call builds a new flow and a new LiveData. asLiveData collects the flow only while the
     * LiveData has active observers.
     */
    fun getAsLiveData(queueChannelData: QueueChannelData): LiveData<DataState<EpgData>> =
        getFlow(queueChannelData).asLiveData()

    fun dropAll() = epgRepository.dropAll()
}
