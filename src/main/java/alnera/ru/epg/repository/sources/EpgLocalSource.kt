/*
 * Serves a channel's EPG from the local database as flows. Each public getter builds a DAO query
 * and passes it through validateEpgCache. The query covers either the whole list, entries from a
 * time, today, or today plus tomorrow; the day queries follow the ALL or CUT strategy. Validation
 * combines the cache date, the list, the region flow and the forced validation time. When the
 * cache is stale or the list is empty, it deletes rows, may reset the date, clears the channel's
 * remote queue entry and emits an empty list.
 */
package alnera.ru.epg.repository.sources

import android.util.Log
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.models.epg.QueueNextEpgData
import alnera.ru.common.utils.TimeUtil
import alnera.ru.epg.repository.EpgRepositoryImpl
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource
import alnera.ru.storage.database.dao.EpgCacheDao
import alnera.ru.storage.database.dao.EpgDao
import alnera.ru.storage.models.epg.EpgEntity

class EpgLocalSource @Inject constructor(
    private val epgDao: EpgDao,
    private val epgCacheDao: EpgCacheDao,
    private val strategy: Strategy,
    private val timeStrategy: TimeUtil.TimeStrategy
) {
    private fun getCurrentAndNextDayEpgListByStrategy(
        data: QueueChannelData,
        strategy: Strategy
    ): Flow<List<EpgEntity>> {
        // Both bounds use the device clock minus timeDiffInMillis in the channel's tz. They are
        // computed once when the flow is built, so a flow still collected after midnight keeps the
        // old window.
        val startDate = TimeUtil.getCurrentDayStartTimestamp(
            System.currentTimeMillis() - EpgRepositoryImpl.timeDiffInMillis.value,
            data.tz,
            timeStrategy
        )
        val endDate = TimeUtil.getNextDayEndTimestamp(
            System.currentTimeMillis() - EpgRepositoryImpl.timeDiffInMillis.value,
            data.tz,
            timeStrategy
        )
        return when (strategy) {
            Strategy.ALL -> epgDao.getDailyEpgFlow(data.id, startDate, endDate)
            Strategy.CUT -> epgDao.getDailyEpgCut(data.id, startDate, endDate)
        }
    }

    private fun getDailyEpgListByStrategy(
        data: QueueChannelData,
        strategy: Strategy
    ): Flow<List<EpgEntity>> {
        val startDate = TimeUtil.getCurrentDayStartTimestamp(System.currentTimeMillis() - EpgRepositoryImpl.timeDiffInMillis.value, data.tz, timeStrategy)
        val endDate = TimeUtil.getCurrentDayEndTimestamp(System.currentTimeMillis() - EpgRepositoryImpl.timeDiffInMillis.value, data.tz, timeStrategy)

        Log.d("EpgLocalSource", "timestart = $startDate")
        Log.d("EpgLocalSource", "timestop = $endDate")

        return when (strategy) {
            Strategy.ALL -> epgDao.getDailyEpgFlow(data.id, startDate, endDate)
            Strategy.CUT -> epgDao.getDailyEpgCut(data.id, startDate, endDate)
        }
    }

    private fun validateEpgCache(
        data: QueueChannelData,
        flow: Flow<List<EpgEntity>>
    ): Flow<List<EpgEntity>> {
        Log.d("EpgLocalSourceD", "validateEpgCache id: ${data.id} tz: ${data.tz}")

        // Combining regionFlow and forceValidateTime reruns the age check whenever either emits,
        // even if the cache and list are unchanged; their values are ignored.
        return combine(
            epgCacheDao.getCacheFlow(data.id),
            flow,
            EpgRepositoryImpl.regionFlow,
            EpgRepositoryImpl.forceValidateTime
        ) { epgCache, epgList, _, _ ->
            val isDateOld = TimeUtil.checkIfCacheOld(
                epgCache?.loadedDate ?: Date(),
                EpgRepositoryImpl.timeDiffInMillis.value
            )
            // An empty list alone counts as old. It then deletes nothing and leaves the date
            // untouched, but still clears the queue and emits empty.
            val isCacheOld = isDateOld.or(epgList.isEmpty())

            if (isCacheOld) {
                Log.d("EpgLocalSourceD", "isCacheOld true id: ${data.id} tz: ${data.tz}")

                // Stale rows are deleted and an expired cache date is reset, so the next emission
                // checks the newly stored list against a fresh date.
                epgDao.deleteEpgList(epgList)
                if (isDateOld) {
                    epgCacheDao.updateDate(
                        data.id,
                        Date()
                    )
                }
                // Removes the channel's timeout and queue entry in the remote source; the result
                // is only logged.
                val removed = EpgRemoteSource.removeTimeoutAndQueue(
                    data.id,
                    -1
                )
                Log.d("EpgLocalSourceD", "queue for ${data.id} removed $removed")
                // While the cache is invalid, collectors get an empty list instead of the stale
                // rows.
                emptyList<EpgEntity>()
            } else {
                Log.d("EpgLocalSourceD", "isCacheOld false id: ${data.id} tz: ${data.tz}")
                epgList
            }
        }
    }

    fun getCurrentAndNextDayEpgList(queueChannelData: QueueChannelData): Flow<List<EpgEntity>> {
        val flow = getCurrentAndNextDayEpgListByStrategy(
            data = queueChannelData,
            strategy = strategy
        )

        return validateEpgCache(
            data = queueChannelData,
            flow = flow
        )
    }

    fun getDailyEpgList(queueChannelData: QueueChannelData): Flow<List<EpgEntity>> {
        val flow = getDailyEpgListByStrategy(queueChannelData, strategy)

        return validateEpgCache(queueChannelData, flow)
    }

    fun getEpgList(queueChannelData: QueueChannelData): Flow<List<EpgEntity>> {
        val flow = epgDao.getEpgFlow(queueChannelData.id)

        return validateEpgCache(queueChannelData, flow)
    }

    /**
     * The query starts at timeStartNextEpg, while validation uses the data converted by
     * toQueueData.
     */
    fun getEpgListByTime(queueArchiveChannelData: QueueNextEpgData): Flow<List<EpgEntity>> {
        val flow = epgDao.getEpgFromTimeFlow(queueArchiveChannelData.id, queueArchiveChannelData.timeStartNextEpg)

        return validateEpgCache(queueArchiveChannelData.toQueueData(), flow)
    }

    /**
     * Clears this channel's timeout and queue entry in the remote source at the given priority.
     */
    fun removeChannelFromProhibitedList(data: QueueChannelData, priority: Int) {
        EpgRemoteSource.removeTimeoutAndQueue(data.id, priority)
    }

    enum class Strategy {
        ALL,
        CUT
    }

    /**
     * Empties the EPG table first and the cache table second.
     */
    suspend fun clearAll() {
        Log.d("EpgLocalSourceD", "clearAll()")

        epgDao.clearAll()
        epgCacheDao.clearAll()
    }
}
