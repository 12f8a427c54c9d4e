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
import alnera.ru.epg.repository.sources.EpgLocalSource
import alnera.ru.epg.repository.sources.EpgVitrinaSource
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource

import alnera.ru.domain.utils.LogD

/**
 * Every EPG flow here is combined with the shared region, force-update, time-diff and 30-second
 * interval flows. Each one re-emits every 30 s and whenever any of these changes.
 */
class EpgRepositoryImpl @Inject constructor(
    val localSource: EpgLocalSource,
    val remoteSource: EpgRemoteSource,
    val timeStrategy: TimeUtil.TimeStrategy,
    val configRepository: ConfigRepository,
    val vitrinaSource: EpgVitrinaSource,
    @Named("mute_mode") private val isMuted: Boolean,
) : EpgRepository {

    init {
        CoroutineScope(Dispatchers.Default).launch {
        }
    }

    override fun getCurrentVitrinaEpg(queueChannelData: QueueChannelData): Flow<DataState<EpgData?>> {
        // In mute mode each subscriber gets a single NoEpg error, and the vitrina source is never
        // asked to load.
        if (isMuted) return flow {
            emit(DataState.Error(NoEpg))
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

        return combine(
            vitrinaSource.getVitrinaEpg(),
            regionFlow,
            forceUpdateChannels,
            timeDiffInMillis,
            flowInterval
        ) { data, reg, forceChange, diff, _ ->
            val queueData = queueChannelData.copy(programStart = data?.timeStart, programStop = data?.timeStop, programId = data?.id, title = data?.desc)

            LogD.e("adsmodule", "hz $data, ${vitrinaSource.haveVitrinaId()}")

            // Because the interval re-runs this block, a load is requested every 30 s for as long
            // as there is no current programme or no vitrina id. NoEpg keeps the source's existing
            // state, and only ChannelChanged disposes it.
            if (data == null || !vitrinaSource.haveVitrinaId()) {
                loadEpg(queueChannelData, NoEpg)
                return@combine DataState.Error(NoEpg)
            }

            // channelFlow is updated only when a vitrina programme is actually available.
            _channelFlow.value = queueData

            DataState.Success(data, reg)
        }
    }

    override fun getEpgByTimeStamp(queueArchiveChannelData: QueueNextEpgData): Flow<DataState<EpgData?>> {
        return combine(
            localSource.getEpgListByTime(queueArchiveChannelData),
            regionFlow,
            forceUpdateChannels,
            timeDiffInMillis,
            flowInterval,
        ) { nextEpg, reg, forceChange, diff, _ ->
            if (nextEpg == null) {
                return@combine DataState.Error(NoEpg)
            }

            DataState.Success(nextEpg, reg)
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
            if (epgList.isNullOrEmpty())
                return@combine DataState.Error(NoEpg)

            // With no region set, stored times are used as they are. Otherwise they are shifted by
            // the time diff: startAt 36,000,000 with diff 3,600,000 gives realStartAt 39,600,000.
            val updatedEpgList = if (reg == null)
                epgList.map { it.copy(realStartAt = it.startAt, realStopAt = it.stopAt) }
            else {
                epgList.map { it.copy(realStartAt = it.startAt.plus(diff), realStopAt = it.stopAt.plus(diff)) }
            }

            DataState.Success(updatedEpgList, reg)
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
            if (epgList.isNullOrEmpty())
                return@combine DataState.Error(NoEpg)

            // Drops programmes that have already ended by the device clock. realStopAt is taken as
            // stored here and is not recomputed from the time diff.
            val currentEpgList = epgList.filter { it.realStopAt >= Calendar.getInstance().timeInMillis }.toMutableList()

            // Programme entries are type 1; the first gets id 1 and the rest id 2. Day markers
            // (type 3) are inserted between them below.
            val finalList: MutableList<EpgDayTypeData> = currentEpgList.mapIndexed { idx, epgData -> EpgDayTypeData(type = 1, epgData = epgData, id = if (idx == 0) 1 else 2) }.toMutableList()

            var index = 0

            var maxDay = 1

            // Stops before the last programme, since each step compares a programme with the one
            // after it.
            while (index + 1 < currentEpgList.size) {
                var startDayMark = false

                // Day numbers are whole UTC days since the epoch: realStartAt 90,000,000 /
                // 86,400,000 gives day 1.
                while ((currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt() + 1 < (currentEpgList[index + 1].realStartAt / (1000 * 60 * 60 * 24)).toInt()) {
                    maxDay = maxOf(maxDay, (currentEpgList[index + 1].realStartAt / (1000 * 60 * 60 * 24)).toInt() - (currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt())

                    finalList.add(index + 1, EpgDayTypeData(type = 3, StartDayMark(Day((currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt() + 1), Calendar.getInstance().apply {
                        timeInMillis = currentEpgList[index].realStopAt
                    }), id = (currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt() + 1))

                    currentEpgList[index] =
                        currentEpgList[index].copy(realStartAt = 1000 * 60 * 60 * 24 * (1 + (currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24))))

                    index++

                    startDayMark = true
                }

                if (!startDayMark) {
                    // The next programme starts on the following day, so a day marker goes in
                    // front of it, with that day number as its id.
                    if ((currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt() + 1 == (currentEpgList[index + 1].realStartAt / (1000 * 60 * 60 * 24)).toInt()) {
                        finalList.add(
                            index + 1, EpgDayTypeData(
                                type = 3,
                                StartDayMark(Day((currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt() + 1),
                                    Calendar.getInstance().apply {
                                timeInMillis = max(currentEpgList[index].realStartAt, currentEpgList[index].realStartAt - ((currentEpgList[index].realStartAt + 1000 * 60 * 60 * 24).toInt() % (1000 * 60 * 60 * 24)) + 1000 * 60 * 60 * 24)
                                },
                                ),
                                id = (currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt() + 1
                            )
                        )

                        maxDay = maxOf(maxDay, (currentEpgList[index + 1].realStartAt / (1000 * 60 * 60 * 24)).toInt() - (currentEpgList[index].realStartAt / (1000 * 60 * 60 * 24)).toInt())
                    }

                    index++
                }
            }

            DataState.Success(finalList, reg)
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
            if (epg.isNullOrEmpty()) return@combine DataState.Error(NoEpg)

            // The first entry is treated as the current programme; its data is published to
            // channelFlow below.
            val s = queueChannelData.copy(programStart = epg.first().timeStart, programStop = epg.first().timeStop, programId = epg.first().id, title = epg.first().desc)

            val updatedEpg0 = if (reg == null)
                epg.first().copy(realStartAt = epg.first().startAt, realStopAt = epg.first().stopAt)
            else {
                epg.first().copy(realStartAt = epg.first().startAt.plus(diff), realStopAt = epg.first().stopAt.plus(diff))
            }

            // A one-element list has no next programme, so the pair's second element is null.
            val updatedEpg1 = if (epg.size != 1)
                if (reg == null) epg[1].copy(realStartAt = epg[1].startAt, realStopAt = epg[1].stopAt) else
                    epg[1].copy(realStartAt = epg[1].startAt.plus(diff), realStopAt = epg[1].stopAt.plus(diff))
            else null

            DataState.Success(
                PairEpgData(updatedEpg0, updatedEpg1),
                reg
            ).also { if (forceChange != listOf(0L)) _channelFlow.tryEmit(s) }
        }
    }

    override fun setRegionCode(regionCode: Int) {
        _regionFlow.tryEmit(regionCode)
    }

    override fun setTimeDiff(diff: Long) {
        // Differences of a minute or less, including exactly 60,000, are ignored and the previous
        // diff stays. Larger ones are cut toward zero to whole minutes: 150,000 becomes 120,000,
        // and -150,000 becomes -120,000.
        if (abs(diff) > ONE_MINUT) {
            _timeDiffInMillis.tryEmit(diff / ONE_MINUT * ONE_MINUT)
        }
    }

    override fun dropAll() {
        // Fire-and-forget: this returns before anything is cleared. The time diff is reset only
        // after both caches are cleared.
        CoroutineScope(Dispatchers.IO).launch {
            vitrinaSource.clearCache()

            localSource.clearDb()

            _timeDiffInMillis.emit(0)
        }
    }

    override fun dropVitrina() {
        CoroutineScope(Dispatchers.IO).launch {
            vitrinaSource.clearCache()
        }
    }

    /**
     * Also used as the error payload in DataState.Error.
     */
    interface LoadGetAdsCause {
        object ChannelChanged : LoadGetAdsCause

        object NoEpg : LoadGetAdsCause
    }

    /**
     * Companion state is shared by every repository instance, so the region, channel and time diff
     * outlive any single instance.
     */
    companion object {
        private const val ONE_MINUT = 60 * 1000
        private const val EPG_INTERVAL = 30 * 1000L

        private val _regionFlow = MutableStateFlow<Int?>(null)
        val regionFlow: StateFlow<Int?> = _regionFlow

        private val _channelFlow = MutableStateFlow<QueueChannelData?>(null)
        val channelFlow: StateFlow<QueueChannelData?> = _channelFlow

        val forceUpdateChannels = MutableStateFlow<List<Long>>(emptyList())
        val forceValidateTime = MutableStateFlow<Long>(System.currentTimeMillis())
        fun forceValidate() {
            forceValidateTime.value = System.currentTimeMillis()
        }

        internal val _timeDiffInMillis = MutableStateFlow(0L)
        internal val timeDiffInMillis: StateFlow<Long> = _timeDiffInMillis
        /**
         * A cold flow: each collector runs its own loop. It emits at once, which lets combine
         * start, then every 30 s.
         */
        val flowInterval: Flow<Unit> = flow {
            while (true) {
                emit(Unit)
                delay(EPG_INTERVAL)
            }
        }
    }
}
