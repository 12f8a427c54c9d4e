package alnera.ru.common.usecases.epg

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.utils.DataState

/** The id of the programme on air in the vitrina guide of the channel being watched. */
class CurrentVitrinaEpgIdUseCase @Inject constructor(private val epgRepository: EpgRepository) {
    operator fun invoke(queueChannelData: QueueChannelData): Flow<Long> =
        epgRepository.getCurrentVitrinaEpg(queueChannelData)
            .mapNotNull { (it as? DataState.Data)?.item?.id }
            .distinctUntilChanged()

    /** Forgets the vitrina guide of the previous channel. */
    fun dispose() = epgRepository.dropVitrina()
}
