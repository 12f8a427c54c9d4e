/*
 * Converts domain lists into the shapes other code uses. Channels go into an IndexedMap keyed by
 * their id, and plain strings are each wrapped as midroll channel data in the same order. Empty
 * input gives an empty result.
 */
package alnera.ru.data

import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.config.MidrollChannelsData
import alnera.ru.domain.models.playlist.ChannelData

class Mappers {
    companion object {

        @JvmStatic
        fun mapChannelsToIndexedMap(channels: List<ChannelData>): IndexedMap<String, ChannelData> {
            val indexedMap = IndexedMap<String, ChannelData>()
            channels.forEach { channelData ->
                indexedMap.put(channelData.id, channelData)
            }
            return indexedMap
        }

        @JvmStatic
        fun mapLongListToMidrollChannelsDataList(list: List<String>): List<MidrollChannelsData> {
            val midrollList: MutableList<MidrollChannelsData> = mutableListOf()
            list.forEach { midrollData ->
                midrollList.add(MidrollChannelsData(midrollData))
            }

            return midrollList
        }

    }
}
