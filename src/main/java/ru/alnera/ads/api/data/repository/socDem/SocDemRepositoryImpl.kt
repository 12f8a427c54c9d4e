package ru.alnera.ads.api.data.repository.socDem

import ru.alnera.ads.api.data.models.SocDem
import ru.alnera.ads.api.data.models.parsers.vitrina.DataForSocDemParser
import ru.alnera.ads.api.domain.SocDemRepository

/**
 * Soc-dem values per channel. The stored answer is used until it expires, or on every channel
 * change when the service asks for a recheck; forceUpdate drops it.
 */
class SocDemRepositoryImpl(
    private val remoteSource: SocDemRemoteSource,
    private val localSource: SocDemLocalSource,
) : SocDemRepository {

    private var currentChannelId: Int? = null

    override suspend fun getSocDem(feedChannelId: Int): SocDem? =
        localSource.getSocDem(feedChannelId)?.takeIf { localSource.isExpired(feedChannelId) == false }

    override suspend fun onChannelChange(dataList: List<DataForSocDemParser>, userId: Int?) {
        val channelId = currentChannelId ?: return
        val data = dataList.firstOrNull() ?: return
        if (localSource.isExpired(channelId) != false || localSource.isRecheckOnChannelChange(channelId)) {
            remoteSource.load(channelId, userId ?: channelId, data)
        }
    }

    override fun forceUpdate(feedChannelId: Int, duration: Long) {
        localSource.clear(feedChannelId)
    }

    override suspend fun setChannel(channelId: Int, startTime: Long) {
        currentChannelId = channelId
    }

    override suspend fun exitToChannelList() {
        currentChannelId = null
    }
}
