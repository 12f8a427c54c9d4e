/*
 * Binds the app's data-layer repositories and domain use cases, each @Singleton, so Hilt creates
 * one instance per application component and hands the same object to every injection site. Almost
 * every provider just forwards the application context to the matching ManualDI factory, so how
 * those objects are built is decided there. The exceptions are the auto-pause pair, built from the
 * Room database obtained through RoomInstance, and PresetsRepository, taken from
 * PresetsRepositoryImpl.getInstance. Other modules consume these bindings too: ConfigModule's gaid
 * provider takes PresetsRepository.
 */
package alnera.ru.ctv.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import alnera.ru.ctv.Billing.mvvm.Billing
import alnera.ru.data.local.RoomInstance
import alnera.ru.data.presets.PresetsRepositoryImpl
import alnera.ru.data.repository.AutoPauseRepositoryImpl
import alnera.ru.data.local.AutoPauseDao
import alnera.ru.domain.ManualDI
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.config.ConfigRepository
import alnera.ru.domain.config.ConfigUseCase
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.nsk.NskUseCase
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.playlist.PlaylistUseCase
import alnera.ru.domain.repositories.AutoPauseRepository
import alnera.ru.domain.repositories.CategoriesChannel0Repository
import alnera.ru.domain.repositories.FavouritesRepository
import alnera.ru.domain.repositories.MuteRepository
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase
import alnera.ru.domain.usecases.OnCreateUseCase
import alnera.ru.domain.usecases.PlayerErrorUseCase
import alnera.ru.domain.usecases.PlayerPlaylistUseCase
import alnera.ru.domain.usecases.PoliciesUseCase
import alnera.ru.domain.usecases.PushUseCase
import alnera.ru.domain.usecases.RegionsUseCase
import alnera.ru.domain.usecases.ReturnFromKidsUseCase
import alnera.ru.domain.usecases.StartAppUseCase
import alnera.ru.domain.usecases.UpdatePlaylistUseCase
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase
import alnera.ru.domain.utils.models.Configuration
import alnera.ru.domain.vitrina.VitrinaUseCase

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    /**
     * Scoped singleton, so the Dao and the database lookup behind it happen once per component;
     * provideAutoPauseRepository depends on this binding.
     */
    @Provides
    @Singleton
    fun providesAutoPauseDao(@ApplicationContext context: Context): AutoPauseDao {
        // Normalises to the application context before handing it to RoomInstance, so the database
        // never holds an Activity or other short-lived context.
        val appContext = context.applicationContext
        val database = RoomInstance.getInstance(appContext)
        return database.autoPauseDao()
    }

    @Provides
    @Singleton
    fun provideChannelRepository(
        @ApplicationContext context: Context,
    ): ChannelRepository {
        return ManualDI.provideChannelRepository(context)
    }

    @Provides
    @Singleton
    fun provideCategoriesChannel0Repository(
        @ApplicationContext context: Context,
    ): CategoriesChannel0Repository {
        return ManualDI.provideCategoriesChannel0Repository(context)
    }

    @Provides
    @Singleton
    fun provideChannelsDisplayModeUseCase(
        @ApplicationContext context: Context,
    ): ChannelsDisplayModeUseCase {
        return ManualDI.provideChannelsDisplayModeUseCase(context)
    }

    @Provides
    @Singleton
    fun provideConditionsData(
        @ApplicationContext context: Context,
    ): ConditionsData {
        return ManualDI.provideConditionsData(context)
    }

    /**
     * The only provider here that takes another Hilt binding as input, the AutoPauseDao from
     * providesAutoPauseDao; the context parameter is not passed on.
     */
    @Provides
    @Singleton
    fun provideAutoPauseRepository(
        @ApplicationContext context: Context,
        autoPauseDao: AutoPauseDao
    ): AutoPauseRepository {
        return AutoPauseRepositoryImpl(autoPauseDao)
    }

    @Provides
    @Singleton
    fun provideConfigRepository(
        @ApplicationContext context: Context
    ): ConfigRepository {
        // This is alnera.ru.domain.config.ConfigRepository, a different type from the
        // alnera.ru.common.repositories.ConfigRepository bound in ConfigModule. They share a
        // simple name, so the import at each injection site decides which binding is used.
        return ManualDI.provideConfigRepository(context)
    }

    /**
     * ConfigUseCase comes straight from ManualDI, so Hilt does not see what it depends on; those
     * dependencies are not part of the graph and cannot be replaced by Hilt test modules.
     */
    @Provides
    @Singleton
    fun provideConfigUseCase(
        @ApplicationContext context: Context
    ): ConfigUseCase {
        return ManualDI.provideConfigUseCase(context)
    }

    @Provides
    @Singleton
    fun provideVitrinaUseCase(
        @ApplicationContext context: Context
    ): VitrinaUseCase {
        return ManualDI.provideVitrinaUseCase(context)
    }

    /**
     * Billing is a singleton, so every screen that injects it shares one instance.
     */
    @Provides
    @Singleton
    fun provideBilling(
        @ApplicationContext context: Context
    ): Billing {
        return ManualDI.provideBilling(context)
    }

    @Provides
    @Singleton
    fun provideRegionsUseCase(
        @ApplicationContext context: Context
    ): RegionsUseCase {
        return ManualDI.provideRegionsUseCase(context)
    }

    @Provides
    @Singleton
    fun providePoliciesUseCase(
        @ApplicationContext context: Context
    ): PoliciesUseCase {
        return ManualDI.providePoliciesUseCase(context)
    }

    @Provides
    @Singleton
    fun providePushUseCase(
        @ApplicationContext context: Context
    ): PushUseCase {
        return ManualDI.providePushUseCase(context)
    }

    @Provides
    @Singleton
    fun provideUpdatePlaylistUseCase(
        @ApplicationContext context: Context
    ): UpdatePlaylistUseCase {
        return ManualDI.provideUpdatePlaylistUseCase(context)
    }

    /**
     * Whatever ManualDI returns on the first request is reused for the lifetime of the singleton
     * component, so later changes must happen inside that object.
     */
    @Provides
    @Singleton
    fun provideConfiguration(
        @ApplicationContext context: Context
    ): Configuration {
        return ManualDI.provideConfiguration(context)
    }

    @Provides
    @Singleton
    fun provideStartAppUseCase(
        @ApplicationContext context: Context
    ): StartAppUseCase {
        return ManualDI.provideStartAppUseCase(context)
    }

    @Provides
    @Singleton
    fun providePlaylistRepository(
        @ApplicationContext context: Context
    ): PlaylistRepository {
        return ManualDI.providePlaylistRepository(context)
    }

    @Provides
    @Singleton
    fun providePlaylistUseCase(
        @ApplicationContext context: Context
    ): PlaylistUseCase {
        return ManualDI.providePlaylistUseCase(context)
    }

    @Provides
    @Singleton
    fun provideNskUseCase(
        @ApplicationContext context: Context
    ): NskUseCase {
        return ManualDI.provideNskUseCase(context)
    }

    /**
     * Uses PresetsRepositoryImpl's own getInstance instead of ManualDI; ConfigModule.provideGAID
     * reads userGaid from this binding.
     */
    @Provides
    @Singleton
    fun providePresetsRepository(@ApplicationContext context: Context): PresetsRepository {
        return PresetsRepositoryImpl.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideFavouritesRepository(
        @ApplicationContext context: Context
    ): FavouritesRepository {
        return ManualDI.provideFavouritesRepository(context)
    }

    @Provides
    @Singleton
    fun provideReturnFromKidsUseCase(
        @ApplicationContext context: Context
    ): ReturnFromKidsUseCase {
        return ManualDI.provideReturnFromKidsUseCase(context)
    }

    /**
     * Resolved lazily: ManualDI.provideOnCreateUseCase runs on the first injection, not at app
     * start, unless something injects it early.
     */
    @Provides
    @Singleton
    fun provideOnCreateUseCase(
        @ApplicationContext context: Context
    ): OnCreateUseCase {
        return ManualDI.provideOnCreateUseCase(context)
    }

    @Provides
    @Singleton
    fun providePlayerErrorUseCase(
        @ApplicationContext context: Context
    ): PlayerErrorUseCase {
        return ManualDI.providePlayerErrorUseCase(context)
    }

    @Provides
    @Singleton
    fun providePlayerPlaylistUseCase(
        @ApplicationContext context: Context
    ): PlayerPlaylistUseCase {
        return ManualDI.providePlayerPlaylistUseCase(context)
    }

    @Provides
    @Singleton
    fun provideOnboardingUseCase(
        @ApplicationContext context: Context
    ): OnboardingUseCase {
        return ManualDI.provideOnboardingUseCase(context)
    }

    /**
     * MuteRepository is bound here, but EpgModule's mute_mode provider injects MuteUseCase, a
     * separate binding.
     */
    @Provides
    @Singleton
    fun provideMuteRepository(
        @ApplicationContext context: Context
    ): MuteRepository {
        return ManualDI.provideMuteRepository(context)
    }
}
