/*
 * Hilt module, installed in the singleton component, that supplies the EPG pieces. It provides the
 * DAOs from AppDatabase, the EPG repository built from its sources, config, time strategy and mute
 * flag, the Retrofit EpgService and the AdsModule instance. The DAOs and the repository are
 * singletons. The service and AdsModule providers are unscoped, so Hilt calls them on each
 * injection.
 */
package alnera.ru.epg.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import alnera.ru.api.ApiClient
import ru.alnera.ads.api.data.models.ApiClientConfig
import alnera.ru.api.request.epg.EpgService
import alnera.ru.common.repositories.ConfigRepository
import alnera.ru.common.repositories.EpgRepository
import alnera.ru.common.utils.TimeUtil
import alnera.ru.epg.repository.EpgRepositoryImpl
import alnera.ru.epg.repository.sources.EpgLocalSource
import alnera.ru.epg.repository.sources.EpgVitrinaSource
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource
import alnera.ru.storage.database.AppDatabase
import alnera.ru.storage.database.dao.EpgCacheDao
import alnera.ru.storage.database.dao.EpgDao

import tv.alnera.adsmodule.AdsModule

@InstallIn(SingletonComponent::class)
@Module
class EpgModule {

    @Singleton
    @Provides
    fun provideEpgCacheDao(
        appDatabase: AppDatabase
    ): EpgCacheDao {
        return appDatabase.epgCacheDao()
    }

    @Provides
    @Singleton
    fun provideEpgDao(
        appDatabase: AppDatabase
    ): EpgDao {
        return appDatabase.epgDao()
    }


    @Provides
    @Singleton
    fun provideEpgRepository(
        epgLocalSource: EpgLocalSource,
        epgRemoteSource: EpgRemoteSource,
        configRepository: ConfigRepository,
        timeStrategy: TimeUtil.TimeStrategy,
        vitrinaSource: EpgVitrinaSource,
        @Named("mute_mode") isMuted: Boolean
    ): EpgRepository {
        // The mute flag is passed straight through; when it is set, the repository's vitrina flow
        // yields only an error.
        return EpgRepositoryImpl(
            localSource = epgLocalSource,
            remoteSource = epgRemoteSource,
            configRepository = configRepository,
            timeStrategy = timeStrategy,
            vitrinaSource = vitrinaSource,
            isMuted = isMuted
        )
    }
    @Provides
    fun provideEpgService(apiClient: ApiClient): EpgService {
        // Created from the shared ApiClient's Retrofit instance each time it is provided.
        return apiClient.retrofit.create(EpgService::class.java)
    }

    @Provides
    fun provideAdsModuleV2(
        apiClientConfig: ApiClientConfig,
        @Named("api_domain") mainDomain: String
    ): AdsModule {
        // The headers are copied into a new mutable map, so AdsModule gets its own map rather than
        // the config's.
        return AdsModule.getInstance(apiClientConfig.headersMap.toMutableMap(), mainDomain)
    }

}
