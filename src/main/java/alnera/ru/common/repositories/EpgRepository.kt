/*
 * Each guide query returns a flow of DataState, which callers such as AdCodeEpgUseCase read past
 * Loading. The setters take the region code and the server-to-device clock difference in
 * milliseconds, as ConfigRepository.timeDiff gives it. The two drops clear stored guide data.
 */
package alnera.ru.common.repositories

import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.EpgDayTypeData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.models.epg.QueueNextEpgData
import alnera.ru.common.utils.DataState

/** The programme guide of the channels: stored in the guide database, loaded from the server when missing. */
interface EpgRepository {
    fun getCurrentVitrinaEpg(queueChannelData: QueueChannelData): Flow<DataState<EpgData?>>

    /**
     * Takes a QueueNextEpgData and asks for the programme at its timeStartNextEpg, in
     * milliseconds.
     */
    fun getEpgByTimeStamp(queueArchiveChannelData: QueueNextEpgData): Flow<DataState<EpgData?>>

    fun getCurrentAndNextDailyEpg(queueChannelData: QueueChannelData): Flow<DataState<List<EpgData>>>

    fun getEpgForManyDays(queueChannelData: QueueChannelData): Flow<DataState<List<EpgDayTypeData>>>

    fun getCurrentAndNextEpg(queueChannelData: QueueChannelData): Flow<DataState<PairEpgData>>

    fun setRegionCode(regionCode: Int)

    fun setTimeDiff(diff: Long)

    fun dropAll()

    fun dropVitrina()
}
