/*
 * Supplies the app-wide PlaylistRepository through Hilt as one object whose methods all return at
 * once without reading or storing data. Each method that returns a Flow gives an empty flow that
 * completes without emitting, so collectors never see a DataState value. The other methods return
 * Unit, the region code 0, or DataState.Loading.
 */
package alnera.ru.ctv.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import alnera.ru.domain.models.playlist.CategoriesData
import alnera.ru.common.models.playlist.ChannelCategoryData
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.common.models.playlist.DemoChannelData
import alnera.ru.common.models.playlist.RequestChannelData
import alnera.ru.common.models.playlist.RequestDemoChannelData
import alnera.ru.common.models.playlist.RequestPlaylistData
import alnera.ru.common.repositories.PlaylistRepository
import alnera.ru.common.utils.DataState

@Module
@InstallIn(SingletonComponent::class)
class PlaylistModule {

    @Provides
    @Singleton
    fun providePlaylistRepository() : PlaylistRepository{
        return object : PlaylistRepository {
            override suspend fun forcedLoadPlaylist(data: RequestPlaylistData) = Unit
            override fun forcedLoadPlaylistWithOldCache() = Unit
            /**
             * flowOf() with no arguments emits nothing and completes immediately, so a collect on
             * any of these flows ends with no items.
             */
            override fun getAllCategories(): Flow<DataState<List<CategoriesData>?>> = flowOf()
            override fun getCategory(): Flow<DataState<List<CategoriesData>?>> = flowOf()
            override fun getChannelById(id: Long): Flow<DataState<ChannelData?>> = flowOf()
            override fun getDemoChannel(
                timeDiff: Flow<Long>,
                requestDemoChannelData: RequestDemoChannelData,
            ): Flow<DataState<DemoChannelData?>> = flowOf()
            override fun getListChannelsByChannels(channelIdList: List<ChannelData>): Flow<DataState<List<ChannelData>>> = flowOf()
            override fun getListChannelsById(channelIdList: List<Long>): Flow<DataState<List<ChannelData>>> = flowOf()
            override fun getPlaylist(
                timeDiff: Flow<Long>,
                requestPlaylistData: RequestPlaylistData,
            ): Flow<DataState<List<ChannelData>?>> = flowOf()
            override fun getPlaylistWithCategory(
                timeDiff: Flow<Long>,
                requestPlaylistData: RequestPlaylistData,
            ): Flow<DataState<List<ChannelCategoryData>?>> = flowOf()
            /**
             * setRegionCode keeps nothing, so this returns 0 whatever value was set before.
             */
            override fun getRegionCode(): Int = 0
            /**
             * Loading is the only result, so a caller awaiting a channel never gets a success or
             * error state from this call.
             */
            override suspend fun loadChannelById(data: RequestChannelData): DataState<ChannelData?> = DataState.Loading
            override suspend fun loadDemoChannel(data: RequestDemoChannelData) = Unit
            override fun searchChannelByName(searchText: String): Flow<DataState<List<ChannelData>?>> = flowOf()
            override fun setRegionCode(regionCode: Int) = Unit
        }
    }
}
