/*
 * Decides whether a channel's cached EPG still applies: the shared counter records that a clear
 * has already happened, a tz or region mismatch wipes the channel's rows from both DAOs, and the
 * result is either the input list or an empty one.
 */
package valvovia.epgcache

import android.util.Log
import kotlin.jvm.internal.Ref
import alnera.ru.common.models.epg.QueueChannelData
import alnera.ru.epg.repository.sources.EpgLocalSource
import alnera.ru.storage.models.epg.EpgCacheEntity

// Clears the channel's cached EPG once when the cache's time zone or region no longer matches.
@Suppress("unused")
suspend fun <T> clearEpgCache(
    cachedEntity: EpgCacheEntity?,
    channelList: List<T>,
    regionId: Int?,
    changeCounter: Ref.IntRef,
    channelData: QueueChannelData,
    localSource: EpgLocalSource
): List<T> {
    // A non-zero counter means this Ref has already seen a clear, so the list is returned without
    // checking the cache.
    return if(changeCounter.element != 0) {
        channelList
    } else if(cachedEntity != null && (cachedEntity.tz != channelData.tz || cachedEntity.region != (regionId ?: 0))) {
        // Example: cached region 0 and regionId null gives null becoming 0, so only a tz
        // difference clears; the counter then goes from 0 to 1 and later calls return early.
        changeCounter.element++
        Log.d(
            "EpgLocalSourceD",
            "clear id: ${channelData.id} tz: ${channelData.tz}"
        )
        localSource.epgCacheDao.clear(channelData.id)
        localSource.epgDao.clear(channelData.id)
        localSource.removeChannelFromProhibitedList(
            channelData,
            channelData.tz
        )
        emptyList()
    } else {
        channelList
    }
}
