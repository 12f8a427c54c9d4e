package alnera.ru.epg.repository.sources.remote

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import alnera.ru.api.request.epg.EpgService
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.receivers.NetworkConnectionReceiver
import alnera.ru.common.statistic.Reporter
import alnera.ru.common.usecases.language.LanguageUseCase
import alnera.ru.common.utils.TimeUtil
import alnera.ru.common.utils.ex.deleteIf
import alnera.ru.epg.repository.EpgRepositoryImpl
import alnera.ru.epg.repository.sources.EpgDuration
import alnera.ru.storage.database.dao.EpgCacheDao
import alnera.ru.storage.database.dao.EpgDao
import ru.alnera.ads.api.data.models.ApiClientConfig

/**
 * Loads the guide of one channel at a time from the server into the guide database. Channels wait in
 * a queue shared by every instance; a channel whose load stored nothing waits [TIMEOUT_MILLIS]
 * before it may be queued again. The queue goes on when the network comes back.
 */
class EpgRemoteSource @Inject constructor(
    val epgService: EpgService,
    val apiClientConfig: ApiClientConfig,
    val epgDao: EpgDao,
    val epgCacheDao: EpgCacheDao,
    val reporter: Reporter,
    val languageUseCase: LanguageUseCase,
    val networkConnectionReceiver: NetworkConnectionReceiver,
    @Named("api_domain") mainDomain: String
) {
    val fullMainDomain = "https://$mainDomain/"

    private val mutex = Mutex()

    init {
        scope.launch {
            networkConnectionReceiver.connected.collect { if (it) tryToLoadFromQueue() }
        }
    }

    /**
     * Queues the channel unless it is loading, queued, waiting out its timeout or stored less than
     * [TIMEOUT_MILLIS] ago, then starts the queue.
     */
    suspend fun addLoadingToQueue(channelData: QueueChannelData, duration: EpgDuration) {
        mutex.withLock {
            val waitUntil = timeouts[channelData.id]
            if (waitUntil != null && waitUntil > System.currentTimeMillis()) return
            // A guide stored moments ago is not asked again, whatever a late look at the list says.
            val storedAt = epgCacheDao.getCacheFlow(channelData.id).first()?.loadedDate?.time
            if (storedAt != null && System.currentTimeMillis() - storedAt < TIMEOUT_MILLIS) return
            synchronized(queueList) {
                if (currentLoading?.queueChannelData?.id == channelData.id || queueList.any { handleQueueData(channelData, it) }) return
                queueList.add(EpgQueueData(channelData, duration))
            }
        }
        tryToLoadFromQueue()
    }

    /** Starts the first queued channel when none is loading. */
    fun tryToLoadFromQueue() {
        val next = synchronized(queueList) {
            if (currentLoading != null || queueList.isEmpty()) return
            queueList.removeAt(0).also { currentLoading = it }
        }
        scope.launch {
            loadEpgChannelJob(this@EpgRemoteSource, next.queueChannelData, next.queueChannelData.offset, next.epgDuration)
        }
    }

    /** Empties the queue and the timeouts. */
    suspend fun clearAll() {
        mutex.withLock {
            synchronized(queueList) { queueList.clear() }
            timeouts.clear()
        }
    }

    companion object {
        const val TIMEOUT_MILLIS = 60_000L

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        internal val queueList: MutableList<EpgQueueData> = mutableListOf()

        @Volatile
        internal var currentLoading: EpgQueueData? = null

        /** Channel id to the time (ms) before which it is not loaded again. */
        internal val timeouts: MutableMap<Long, Long> = java.util.concurrent.ConcurrentHashMap()

        /** True when the queued entry is for this channel. */
        internal fun handleQueueData(channelData: QueueChannelData, queueData: EpgQueueData): Boolean =
            queueData.queueChannelData.id == channelData.id

        /**
         * Lets the channel be loaded again: drops its timeout and its queued entry. The priority the
         * callers give does not change what is dropped. True when anything was dropped.
         */
        fun removeTimeoutAndQueue(channelId: Long, priority: Int): Boolean {
            val timeoutRemoved = timeouts.remove(channelId) != null
            val queueRemoved = synchronized(queueList) { queueList.deleteIf { it.queueChannelData.id == channelId } }
            return timeoutRemoved || queueRemoved
        }
    }
}

/** epg_from of the request: the start of the channel's current day, in seconds. */
internal fun loadEpgCalculateEpgFrom(epgDuration: EpgDuration, channelData: QueueChannelData): Long =
    TimeUtil.getCurrentDayStartTimestamp(
        System.currentTimeMillis() - EpgRepositoryImpl.timeDiffInMillis.value,
        channelData.tz,
        TimeUtil.TimeStrategy.Server
    ) / 1000

/** epg_limit of the request, in hours. */
internal fun loadEpgCalculateEpgLimit(epgDuration: EpgDuration, channelData: QueueChannelData): Int =
    epgDuration.days * 24

/** The channel now loading stored no guide: it waits out the timeout before it is queued again. */
internal fun loadEpgValidateEpg() {
    EpgRemoteSource.currentLoading?.let {
        EpgRemoteSource.timeouts[it.queueChannelData.id] = System.currentTimeMillis() + EpgRemoteSource.TIMEOUT_MILLIS
    }
}
