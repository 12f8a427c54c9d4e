/*
 * Playlist access splits into suspend calls, which load or fetch once, and non-suspend getters
 * that return flows of DataState. The time-dependent getters take the clock offset as a
 * Flow<Long>, the type that ConfigRepository.timeDiff exposes. The region code is read and written
 * through the getRegionCode and setRegionCode pair.
 */
package alnera.ru.common.repositories

import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.playlist.ChannelCategoryData
import alnera.ru.common.models.playlist.DemoChannelData
import alnera.ru.common.models.playlist.RequestChannelData
import alnera.ru.common.models.playlist.RequestDemoChannelData
import alnera.ru.common.models.playlist.RequestPlaylistData
import alnera.ru.common.utils.DataState
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.domain.models.playlist.ChannelData

/** The playlist, its categories and channels, for the region set here; timeDiff is the server's clock offset. */
interface PlaylistRepository {
    suspend fun forcedLoadPlaylist(data: RequestPlaylistData)
    fun forcedLoadPlaylistWithOldCache()
    fun getAllCategories(): Flow<DataState<List<CategoriesData>?>>
    fun getCategory(): Flow<DataState<List<CategoriesData>?>>
    fun getChannelById(id: Long): Flow<DataState<ChannelData?>>
    fun getDemoChannel(timeDiff: Flow<Long>, requestDemoChannelData: RequestDemoChannelData): Flow<DataState<DemoChannelData?>>
    fun getListChannelsByChannels(channelIdList: List<ChannelData>): Flow<DataState<List<ChannelData>>>
    /**
     * Takes bare ids, where getListChannelsByChannels takes ChannelData items.
     */
    fun getListChannelsById(channelIdList: List<Long>): Flow<DataState<List<ChannelData>>>
    fun getPlaylist(timeDiff: Flow<Long>, requestPlaylistData: RequestPlaylistData): Flow<DataState<List<ChannelData>?>>
    fun getPlaylistWithCategory(timeDiff: Flow<Long>, requestPlaylistData: RequestPlaylistData): Flow<DataState<List<ChannelCategoryData>?>>
    fun getRegionCode(): Int
    /**
     * Returns one DataState instead of a flow, so the caller has the outcome once the call ends.
     */
    suspend fun loadChannelById(data: RequestChannelData): DataState<ChannelData?>
    suspend fun loadDemoChannel(data: RequestDemoChannelData)
    fun searchChannelByName(searchText: String): Flow<DataState<List<ChannelData>?>>
    fun setRegionCode(regionCode: Int)
}
