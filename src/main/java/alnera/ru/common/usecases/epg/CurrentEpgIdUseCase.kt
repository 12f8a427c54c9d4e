/*
 * Turns CurrentEpgUseCase's stream of the programme on air into a stream of its ids. Loading and
 * error states are dropped, and an id is emitted only when it differs from the one before.
 */
package alnera.ru.common.usecases.epg

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.utils.DataState

/** The id of the programme on air of a channel, each time it changes. */
class CurrentEpgIdUseCase @Inject constructor(private val currentEpgUseCase: CurrentEpgUseCase) {
    /**
     * E.g. the states Loading, Data(id 5), Data(id 5), Error, Data(id 7) give 5, then 7. Nothing
     * is emitted until the first Data arrives.
     */
    operator fun invoke(queueChannelData: QueueChannelData): Flow<Long> =
        currentEpgUseCase.getFlow(queueChannelData)
            .filterIsInstance<DataState.Data<EpgData>>()
            .map { it.item.id }
            .distinctUntilChanged()
}
