/*
 * Resolves the current programme for one channel from a given EPG list. Without a region it
 * returns an error. If the shared channel flow already holds this channel, it picks the entry
 * airing at currentTime, stores its id on the vitrina source and returns it mapped as data.
 * Otherwise it starts a load and returns Loading.
 */
package alnera.ru.epg.repository

import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.common.utils.DataState
import alnera.ru.epg.utils.getCurrent
import alnera.ru.epg.utils.mapToEpgData
import alnera.ru.storage.models.epg.EpgEntity
import alnera.ru.domain.utils.LogD

internal class CurrentEpgResolver(
    private val channelData: QueueChannelData,
    private val epgRepository: EpgRepositoryImpl,
    // Starts loading the channel's EPG for the given cause
    private val loadEpg: (QueueChannelData, EpgRepositoryImpl.LoadGetAdsCause) -> Unit
) {
    suspend operator fun invoke(
        epgList: List<EpgEntity>,
        regionId: Int?,
        currentTime: Long
    ): DataState<*> {
        if (regionId == null) return DataState.Error.DefaultError
        val channelFlow = EpgRepositoryImpl.channelFlow.value

        // A different or null channel in the shared flow is replaced by this one before loading,
        // so a later call for the same channel takes the current-entry branch.
        return if (channelFlow?.id == channelData.id) {
            epgList.getCurrent(
                currentTime,
                epgRepository.timeStrategy,
                channelData.tz
            )?.let { epgEntity ->
                LogD.d("AdsModuleCombine", "** has current epg for ${channelData.id}")
                epgRepository.vitrinaSource.updateCurrentEpgId(epgEntity.id)
                DataState.Data(
                    epgEntity.mapToEpgData(
                        currentTime,
                        channelData.tz,
                        epgRepository.timeStrategy
                    )
                )
            } ?: run {
                // No entry covers currentTime, so a load with cause NoEpg starts and Loading is
                // returned until data arrives.
                loadEpg(channelData, EpgRepositoryImpl.LoadGetAdsCause.NoEpg)
                DataState.Loading
            }
        } else {
            EpgRepositoryImpl._channelFlow.emit(channelData)
            loadEpg(channelData, EpgRepositoryImpl.LoadGetAdsCause.ChannelChanged)
            DataState.Loading
        }
    }
}
