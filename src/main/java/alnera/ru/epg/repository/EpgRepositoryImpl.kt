/*
 * Serves EPG guide data as flows, each combining one source flow with state shared in the
 * companion: region, forced-update list, time diff and a 30-second tick. The local-source flows
 * read the guide against the device clock, shifted back by the time diff once a region is set.
 * Most flows queue a load when the guide is empty and yield an error state. The vitrina and
 * current-and-next flows publish the watched channel's current programme through channelFlow. The
 * time diff comes from the config repository from construction on, or through setTimeDiff, and
 * dropAll clears every source and resets it to zero.
 */
package alnera.ru.epg.repository

import java.util.Calendar

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.max

import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.models.epg.EpgDayTypeData
import alnera.ru.common.models.epg.PairEpgData
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.models.epg.QueueNextEpgData
import alnera.ru.common.repositories.ConfigRepository
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.utils.DataState
import alnera.ru.common.utils.TimeUtil
import alnera.ru.epg.repository.EpgRepositoryImpl.LoadGetAdsCause.NoEpg
import alnera.ru.epg.repository.sources.EpgDuration
import alnera.ru.epg.repository.sources.EpgLocalSource
import alnera.ru.epg.repository.sources.EpgVitrinaSource
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource

import alnera.ru.epg.utils.getCurrentAndNext
import alnera.ru.epg.utils.mapToEpgCurrentToDaily
import alnera.ru.epg.utils.mapToEpgData
import alnera.ru.epg.utils.mapToEpgLayoutData

import alnera.ru.domain.utils.LogD

class EpgRepositoryImpl @Inject constructor(
    val localSource: EpgLocalSource,
    val remoteSource: EpgRemoteSource,
    val timeStrategy: TimeUtil.TimeStrategy,
    val configRepository: ConfigRepository,
    val vitrinaSource: EpgVitrinaSource,
    @Named("mute_mode") private val isMuted: Boolean,
) : EpgRepository {

    /**
     * Feeds the config's time diff into the shared companion flow through TimeDiffCollector; the
     * scope is not stored, so nothing here stops the collection.
     */
    init {
        CoroutineScope(Dispatchers.Default).launch {
            configRepository.timeDiff.collect(TimeDiffCollector)
        }
    }

    /** Queues the channel's guide for loading, unless the channel has none. */
    private fun loadEpg(data: QueueChannelData, duration: EpgDuration = EpgDuration.CURRENT_AND_NEXT_DAY) {
        if (data.hasEpg) CoroutineScope(Dispatchers.IO).launch { remoteSource.addLoadingToQueue(data, duration) }
    }

    /** The current time as the guide reads it: with a region set, shifted back by the time diff. */
    private fun currentTime(region: Int?, diff: Long): Long =
        if (region == null) System.currentTimeMillis() else System.currentTimeMillis() - diff

    override fun getCurrentVitrinaEpg(queueChannelData: QueueChannelData): Flow<DataState<EpgData?>> {
        // In mute mode each subscriber gets a single error, and the vitrina source is never asked
        // to load.
        if (isMuted) return flow {
            emit(DataState.Error.DefaultError)
        }

        LogD.e("adsmodule", "getCurrentVitrinEpg")

        // Reloads the vitrina EPG; a channel change drops the previously loaded one first
        fun loadEpg(data: QueueChannelData, cause: LoadGetAdsCause) {
            LogD.e("AdsModuleCombine", "* load epg cause ${cause::class.simpleName}")
            if (cause is LoadGetAdsCause.ChannelChanged) {
                vitrinaSource.dispose()
            }
            vitrinaSource.loadEpg(data)
        }

        // Recomputes whenever the vitrina EPG, region, forced-update list or time diff changes,
        // and at least every 30 seconds; reg, forceChange and diff do not affect the result here.
        return combine(
            vitrinaSource.getVitrinaEpg(),
            regionFlow,
            forceUpdateChannels,
            timeDiffInMillis,
            flowInterval
        ) { data, reg, forceChange, diff, _ ->
            val queueData = queueChannelData.copy(programStart = data?.timeStart, programStop = data?.timeStop, programId = data?.id, title = data?.description)

            LogD.e("adsmodule", "hz $data, ${vitrinaSource.haveVitrinaId()}")

            // Without a programme or a vitrina id, this requests a load with the NoEpg cause,
            // which skips dispose, and reports an error; every later recomputation, including the
            // 30-second tick, requests it again.
            if (data == null || !vitrinaSource.haveVitrinaId()) {
                loadEpg(queueChannelData, NoEpg)
                return@combine DataState.Error.DefaultError
            }

            // Publishes the channel with this programme's start, stop and id, using its
            // description as the title.
            _channelFlow.value = queueData

            DataState.Data(data)
        }
    }

    override fun getEpgByTimeStamp(queueArchiveChannelData: QueueNextEpgData): Flow<DataState<EpgData?>> {
        return combine(
            localSource.getEpgListByTime(queueArchiveChannelData),
            regionFlow,
            forceUpdateChannels,
            timeDiffInMillis,
            flowInterval,
        ) { epgList, reg, forceChange, diff, _ ->
            val nextEpg = epgList.firstOrNull()?.mapToEpgData(currentTime(reg, diff), queueArchiveChannelData.tz, timeStrategy)
            // Unlike the other flows, an empty result yields an error here without queueing a
            // load.
            if (nextEpg == null) {
                return@combine DataState.Error.DefaultError
            }

            DataState.Data(nextEpg)
        }
    }

    override fun getCurrentAndNextDailyEpg(queueChannelData: QueueChannelData): Flow<DataState<List<EpgData>>> {
        return combine(
            localSource.getCurrentAndNextDayEpgList(queueChannelData),
            regionFlow,
            forceUpdateChannels,
            timeDiffInMillis,
            flowInterval,
        ) { epgList, reg, forceChange, diff, _ ->
            if (epgList.isNullOrEmpty()) {
                loadEpg(queueChannelData)
                return@combine DataState.Error.DefaultError
            }

            // With no region set, stored times are read against the device's clock. Otherwise the
            // clock is shifted back by the time diff, as if the programmes were shifted forward.
            val updatedEpgList = epgList.mapToEpgCurrentToDaily(currentTime(reg, diff), queueChannelData.tz, timeStrategy)

            DataState.Data(updatedEpgList)
        }
    }

    override fun getEpgForManyDays(queueChannelData: QueueChannelData): Flow<DataState<List<EpgDayTypeData>>> {
        return combine(
            localSource.getEpgList(queueChannelData),
            regionFlow,
            forceUpdateChannels,
            timeDiffInMillis,
            flowInterval,
        ) { epgList, reg, forceChange, diff, _ ->
            if (epgList.isNullOrEmpty()) {
                // The multi-day view queues a week of guide instead of the default
                // current-and-next-day span.
                loadEpg(queueChannelData, EpgDuration.WEEK)
                return@combine DataState.Error.DefaultError
            }

            // Drops programmes that have already ended, then puts a day header before each day's
            // programmes.
            val now = currentTime(reg, diff)
            // With now at 10:00, a programme ending exactly at 10:00 is kept and one ending at
            // 9:59 is dropped.
            val finalList = epgList.filter { it.timeStop >= now }.mapToEpgLayoutData(now, queueChannelData.tz, timeStrategy)

            DataState.Data(finalList)
        }
    }

    override fun getCurrentAndNextEpg(queueChannelData: QueueChannelData): Flow<DataState<PairEpgData>> {
        return combine(
            localSource.getEpgList(queueChannelData),
            regionFlow,
            forceUpdateChannels,
            timeDiffInMillis,
            flowInterval,
        )
        { epg, reg, forceChange, diff, _ ->
            if (epg.isNullOrEmpty()) {
                loadEpg(queueChannelData)
                return@combine DataState.Error.DefaultError
            }

            // The programme on air and the one after it; a guide that does not reach the current
            // time is loaded again. The current programme is published to channelFlow below.
            val pair = epg.getCurrentAndNext(currentTime(reg, diff), queueChannelData.tz, timeStrategy)
            if (pair.currentEpg == null) loadEpg(queueChannelData)

            val current = pair.currentEpg
            val queueData = queueChannelData.copy(programStart = current?.timeStart, programStop = current?.timeStop, programId = current?.id, title = current?.title)

            DataState.Data(
                pair
            ).also { if (forceChange != listOf(0L)) _channelFlow.tryEmit(queueData) }
        }
    }

    override fun setRegionCode(regionCode: Int) {
        _regionFlow.tryEmit(regionCode)
    }

    override fun setTimeDiff(diff: Long) {
        // Diffs of a minute or less, including exactly 60000 ms, are ignored; larger ones are cut
        // toward zero to whole minutes, so 150000 becomes 120000 and -150000 becomes -120000.
        if (abs(diff) > ONE_MINUT) {
            _timeDiffInMillis.tryEmit(diff / ONE_MINUT * ONE_MINUT)
        }
    }

    override fun dropAll() {
        // Returns at once and clears in the background in this order: vitrina cache, remote
        // source, local source; the diff then goes back to zero while the region stays set.
        CoroutineScope(Dispatchers.IO).launch {
            vitrinaSource.clearCache()

            remoteSource.clearAll()

            localSource.clearAll()

            _timeDiffInMillis.emit(0)
        }
    }

    override fun dropVitrina() {
        CoroutineScope(Dispatchers.IO).launch {
            vitrinaSource.clearCache()
        }
    }

    /**
     * Why the vitrina guide is loaded again.
     */
    interface LoadGetAdsCause {
        object ChannelChanged : LoadGetAdsCause

        object NoEpg : LoadGetAdsCause
    }

    companion object {
        private const val ONE_MINUT = 60 * 1000
        /**
         * Period of flowInterval, so every combined flow recomputes at least every 30 seconds.
         */
        private const val EPG_INTERVAL = 30 * 1000L

        /**
         * Companion state is shared by every instance and outlives them, so separate repositories
         * see one region, channel and time diff.
         */
        private val _regionFlow = MutableStateFlow<Int?>(null)
        val regionFlow: StateFlow<Int?> = _regionFlow

        /**
         * As with any StateFlow, equal consecutive values are not re-emitted to collectors.
         */
        internal val _channelFlow = MutableStateFlow<QueueChannelData?>(null)
        val channelFlow: StateFlow<QueueChannelData?> = _channelFlow

        /**
         * Only the exact value listOf(0L) changes behaviour, in getCurrentAndNextEpg; any change
         * re-runs all the combined flows.
         */
        val forceUpdateChannels = MutableStateFlow<List<Long>>(emptyList())
        val forceValidateTime = MutableStateFlow<Long>(System.currentTimeMillis())
        fun forceValidate() {
            forceValidateTime.value = System.currentTimeMillis()
        }

        internal val _timeDiffInMillis = MutableStateFlow(0L)
        internal val timeDiffInMillis: StateFlow<Long> = _timeDiffInMillis
        /**
         * A cold flow: each collector gets its own loop, which emits at once and then every
         * EPG_INTERVAL until that collector is cancelled.
         */
        val flowInterval: Flow<Unit> = flow {
            while (true) {
                emit(Unit)
                delay(EPG_INTERVAL)
            }
        }
    }
}
