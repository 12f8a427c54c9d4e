/*
 * Acts as one provider class for many bindings of ApplicationComponentImpl. Each instance is fixed
 * to a numeric id, and get() switches on that id, from 0 through 40, to build the matching object.
 * A case reads module objects and other provider fields off the component, so building one binding
 * can pull in several others through their own get() calls. The instance keeps no cache, so every
 * get() runs the whole case again; whether results are reused depends only on the component's
 * provider fields.
 */
package valvovia.main;

import android.content.SharedPreferences;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import alnera.ru.AuthorizeLocalSource;
import alnera.ru.AuthorizeRemoteSource;
import alnera.ru.common.modules.LanguageModule_ProvideLanguageRepositoryFactory;
import alnera.ru.common.modules.LanguageModule_ProvideLanguageUseCaseFactory;
import alnera.ru.common.modules.LanguageModule_ProvideSharedPreferencesFactory;
import alnera.ru.common.receivers.NetworkConnectionReceiver;
import alnera.ru.common.repositories.ConfigRepository;
import alnera.ru.common.repositories.language.LanguageRepository;
import alnera.ru.common.statistic.Reporter;
import alnera.ru.common.usecases.language.LanguageUseCase;
import alnera.ru.ctv.ApplicationComponentImpl;
import alnera.ru.ctv.di.ApiModule_ProvideApiClientConfigFactory;
import alnera.ru.ctv.di.ApiModule_ProvideApiDomainFactory;
import alnera.ru.ctv.di.AppModule_ProvideDisplayFavouritesModeFactory;
import alnera.ru.ctv.di.AppModule_ProvideLanguagesFactory;
import alnera.ru.ctv.di.AppModule_ProvideReporterFactory;
import alnera.ru.ctv.di.AppModule_ProvideSimilarLanguagesFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideConfigRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideAutoPauseRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideBillingFactory;
import alnera.ru.ctv.di.DataModule_ProvideChannelRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideChannelsDisplayModeUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideConditionsDataFactory;
import alnera.ru.ctv.di.DataModule_ProvideConfigRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideConfigUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideConfigurationFactory;
import alnera.ru.ctv.di.DataModule_ProvideFavouritesRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideMuteRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvideNskUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideOnCreateUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideOnboardingUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlayerErrorUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlayerPlaylistUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlaylistRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvidePlaylistUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePoliciesUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidePresetsRepositoryFactory;
import alnera.ru.ctv.di.DataModule_ProvidePushUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideRegionsUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideReturnFromKidsUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideStartAppUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideUpdatePlaylistUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvideVitrinaUseCaseFactory;
import alnera.ru.ctv.di.DataModule_ProvidesAutoPauseDaoFactory;
import alnera.ru.ctv.di.EpgModule_ProvideEpgLocalSourceStrategyFactory;
import alnera.ru.ctv.di.EpgModule_ProvideStrategyFactory;
import alnera.ru.ctv.di.PlaylistModule_ProvidePlaylistRepositoryFactory;
import alnera.ru.ctv.di.StorageModule_ProvideAppDatabaseFactory;
import alnera.ru.ctv.di.XTokenModule_ProvideXTokenRepositoryFactory;
import alnera.ru.data.local.AutoPauseDao;
import alnera.ru.di.AuthorizeModule;
import alnera.ru.di.AuthorizeModule_ProvideAuthorizationTVServiceFactory;
import alnera.ru.di.AuthorizeModule_ProvideAuthorizeRepositoryFactory;
import alnera.ru.di.AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory;
import alnera.ru.di.AuthorizeModule_ProvideDeviceAuthorizationServiceFactory;
import alnera.ru.di.AuthorizeModule_ProvideFingerServiceFactory;
import alnera.ru.di.AuthorizeModule_ProvideUserInfoServiceFactory;
import alnera.ru.di.repository.XTokenRepository;
import alnera.ru.di.usecase.XTokenUseCase;
import alnera.ru.domain.repositories.MuteRepository;
import alnera.ru.domain.usecases.MuteUseCase;
import alnera.ru.epg.di.EpgModule;
import alnera.ru.epg.di.EpgModule_ProvideAdsModuleV2Factory;
import alnera.ru.epg.di.EpgModule_ProvideEpgCacheDaoFactory;
import alnera.ru.epg.di.EpgModule_ProvideEpgDaoFactory;
import alnera.ru.epg.di.EpgModule_ProvideEpgRepositoryFactory;
import alnera.ru.epg.di.EpgModule_ProvideEpgServiceFactory;
import alnera.ru.epg.repository.sources.EpgLocalSource;
import alnera.ru.epg.repository.sources.EpgVitrinaSource;
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource;
import alnera.ru.presets.PresetsModule_ProvidePresetsRepositoryFactory;
import alnera.ru.presets.PresetsModule_ProvideSharedPreferencesFactory;
import alnera.ru.storage.database.AppDatabase;
import alnera.ru.storage.database.dao.EpgCacheDao;
import alnera.ru.storage.database.dao.EpgDao;

/**
 * Implements Dagger's untyped Provider, so get() returns Object and callers cast it to the type
 * they expect, as the casts on other providers' results in this class do.
 */
public final class DependencyProvider implements Provider {
    /**
     * Source of every module object and every dependent provider that the cases read; it is final,
     * so all lookups for this instance go to the same component.
     */
    public final ApplicationComponentImpl component;
    /**
     * Picks the case in get(); only 0 to 40 are handled, and any other value is accepted here and
     * fails later.
     */
    public final int providerId;

    /**
     * Stores the pair without checks. An out-of-range id surfaces only when get() is first called,
     * as an AssertionError. A null component with a valid id surfaces as a NullPointerException
     * when the first component field is read.
     */
    public DependencyProvider(ApplicationComponentImpl component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    /**
     * Copies the fields into locals once, then returns straight from the matching case. No result
     * is stored, so a second call repeats the construction and every nested get() call.
     */
    @Override
    public final Object get() {
        ApplicationComponentImpl applicationComponent = this.component;
        int id = this.providerId;
        // Each id selects one binding of the application component.
        switch (id) {
            // Wraps whatever languageRepositoryProvider returns; if that provider yields another
            // type, the cast to LanguageRepository throws ClassCastException before the use case
            // is built.
            case 0:
                return LanguageModule_ProvideLanguageUseCaseFactory.provideLanguageUseCase(applicationComponent.languageModule, (LanguageRepository) applicationComponent.languageRepositoryProvider.get());
            // Combines preferences from languagePreferencesProvider with two values from the app
            // module, the languages and the similar languages, both obtained from their factories
            // anew on each call.
            case 1:
                return LanguageModule_ProvideLanguageRepositoryFactory.provideLanguageRepository(applicationComponent.languageModule, (SharedPreferences) applicationComponent.languagePreferencesProvider.get(), AppModule_ProvideLanguagesFactory.provideLanguages(applicationComponent.appModule), AppModule_ProvideSimilarLanguagesFactory.provideSimilarLanguages(applicationComponent.appModule));
            // Opens the language preferences from the application context through the language
            // module alone, so this case reads no other binding.
            case 2:
                return LanguageModule_ProvideSharedPreferencesFactory.provideSharedPreferences(applicationComponent.languageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            // Takes this repository's preferences from presetsPreferencesProvider and the
            // favourites display mode from the app module.
            case 3:
                return PresetsModule_ProvidePresetsRepositoryFactory.providePresetsRepository(applicationComponent.presetsModule, (SharedPreferences) applicationComponent.presetsPreferencesProvider.get(), AppModule_ProvideDisplayFavouritesModeFactory.provideDisplayFavouritesMode(applicationComponent.appModule));
            case 4:
                return PresetsModule_ProvideSharedPreferencesFactory.provideSharedPreferences(applicationComponent.presetsModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            // Builds a second presets repository from the data module and the context alone; it is
            // a separate binding from the presets module one, and nothing here links the two.
            case 5:
                return DataModule_ProvidePresetsRepositoryFactory.providePresetsRepository(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            // Assembles the EPG repository from two module objects with the same simple name.
            // epgModule from the epg package supplies the repository, service and ads module.
            // epgModule2 from the ctv package supplies the strategies and the mute mode.
            case 6:
                EpgModule epgModule = applicationComponent.epgModule;
                // Fetches both DAOs here and again below for the remote source. Whether the local
                // and remote sources share one instance depends on how epgDaoProvider and
                // epgCacheDaoProvider behave, since this class caches nothing.
                EpgDao epgDao = (EpgDao) applicationComponent.epgDaoProvider.get();
                EpgCacheDao epgCacheDao = (EpgCacheDao) applicationComponent.epgCacheDaoProvider.get();
                alnera.ru.ctv.di.EpgModule epgModule2 = applicationComponent.ctvEpgModule;
                // Pairs the two DAOs with two strategy objects from the ctv module.
                // provideStrategy is called here and again for the repository, so each of those
                // receives its own call's result.
                EpgLocalSource epgLocalSource = new EpgLocalSource(epgDao, epgCacheDao, EpgModule_ProvideEpgLocalSourceStrategyFactory.provideEpgLocalSourceStrategy(epgModule2), EpgModule_ProvideStrategyFactory.provideStrategy(epgModule2));
                Object obj = EpgRemoteSource.Companion;
                // Builds the remote source from a fresh createApiClient() result, the client
                // config and API domain derived from the app context, the reporter, the language
                // use case, and a new NetworkConnectionReceiver on the context. The repository
                // then also gets the common config repository, the strategy, a vitrina source
                // built from the ads module with the same config and domain inputs, and the mute
                // mode derived from a new MuteUseCase over muteRepositoryProvider.
                return EpgModule_ProvideEpgRepositoryFactory.provideEpgRepository(epgModule, epgLocalSource, new EpgRemoteSource(EpgModule_ProvideEpgServiceFactory.provideEpgService(epgModule, applicationComponent.createApiClient()), ApiModule_ProvideApiClientConfigFactory.provideApiClientConfig(applicationComponent.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule)), (EpgDao) applicationComponent.epgDaoProvider.get(), (EpgCacheDao) applicationComponent.epgCacheDaoProvider.get(), (Reporter) applicationComponent.reporterProvider.get(), (LanguageUseCase) applicationComponent.languageUseCaseProvider.get(), new NetworkConnectionReceiver(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule)), ApiModule_ProvideApiDomainFactory.provideApiDomain(applicationComponent.apiModule)), (ConfigRepository) applicationComponent.commonConfigRepositoryProvider.get(), EpgModule_ProvideStrategyFactory.provideStrategy(epgModule2), new EpgVitrinaSource(EpgModule_ProvideAdsModuleV2Factory.provideAdsModuleV2(epgModule, ApiModule_ProvideApiClientConfigFactory.provideApiClientConfig(applicationComponent.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule)), ApiModule_ProvideApiDomainFactory.provideApiDomain(applicationComponent.apiModule))), epgModule2.provideMuteMode(new MuteUseCase((MuteRepository) applicationComponent.muteRepositoryProvider.get())));
            case 7:
                // Derives both EPG DAOs from the AppDatabase returned by appDatabaseProvider, so
                // they depend on the database binding rather than opening storage themselves.
                return EpgModule_ProvideEpgDaoFactory.provideEpgDao(applicationComponent.epgModule, (AppDatabase) applicationComponent.appDatabaseProvider.get());
            case 8:
                // Opens the database itself through the storage module from the application
                // context.
                return StorageModule_ProvideAppDatabaseFactory.provideAppDatabase(applicationComponent.storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 9:
                return EpgModule_ProvideEpgCacheDaoFactory.provideEpgCacheDao(applicationComponent.epgModule, (AppDatabase) applicationComponent.appDatabaseProvider.get());
            case 10:
                // Builds the reporter from the app module alone, with no context or other binding.
                return AppModule_ProvideReporterFactory.provideReporter(applicationComponent.appModule);
            case 11:
                // Provides a config repository from the config module. The data module offers
                // another, and the EPG repository reads commonConfigRepositoryProvider, so these
                // are separate bindings.
                return ConfigModule_ProvideConfigRepositoryFactory.provideConfigRepository(applicationComponent.configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 12:
                // Cases 12 to 30 share one shape: a data module factory method is called with the
                // application context, and no other binding is involved.
                return DataModule_ProvideMuteRepositoryFactory.provideMuteRepository(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 13:
                return DataModule_ProvidePlaylistRepositoryFactory.providePlaylistRepository(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 14:
                return DataModule_ProvideFavouritesRepositoryFactory.provideFavouritesRepository(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 15:
                return DataModule_ProvideConfigurationFactory.provideConfiguration(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 16:
                return DataModule_ProvideConditionsDataFactory.provideConditionsData(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 17:
                return DataModule_ProvideConfigRepositoryFactory.provideConfigRepository(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 18:
                return DataModule_ProvideBillingFactory.provideBilling(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 19:
                return DataModule_ProvideConfigUseCaseFactory.provideConfigUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 20:
                return DataModule_ProvideVitrinaUseCaseFactory.provideVitrinaUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 21:
                return DataModule_ProvideNskUseCaseFactory.provideNskUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 22:
                return DataModule_ProvideStartAppUseCaseFactory.provideStartAppUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 23:
                return DataModule_ProvidePushUseCaseFactory.providePushUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 24:
                return DataModule_ProvideOnboardingUseCaseFactory.provideOnboardingUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 25:
                return DataModule_ProvideRegionsUseCaseFactory.provideRegionsUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 26:
                return DataModule_ProvideOnCreateUseCaseFactory.provideOnCreateUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 27:
                return DataModule_ProvideUpdatePlaylistUseCaseFactory.provideUpdatePlaylistUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 28:
                return DataModule_ProvidePoliciesUseCaseFactory.providePoliciesUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 29:
                return DataModule_ProvidePlaylistUseCaseFactory.providePlaylistUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 30:
                return DataModule_ProvideReturnFromKidsUseCaseFactory.provideReturnFromKidsUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 31:
                // Unlike the data module playlist repository, this one comes from the playlist
                // module with no context argument.
                return PlaylistModule_ProvidePlaylistRepositoryFactory.providePlaylistRepository(applicationComponent.playlistModule);
            case 32:
                // Returns to the data module pattern, here for the channel repository.
                return DataModule_ProvideChannelRepositoryFactory.provideChannelRepository(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 33:
                // Builds the authorize repository around a remote source assembled from the client
                // config, four services, a local source and an XTokenUseCase over
                // xTokenRepositoryProvider. Each of the four services is built on its own
                // createApiClient() call.
                AuthorizeModule authorizeModule = applicationComponent.authorizeModule;
                // Constructs two AuthorizeLocalSource objects, one inside the remote source and
                // one passed directly to the repository. They are distinct instances and share
                // stored state only as far as authorizePreferencesProvider hands both the same
                // SharedPreferences.
                return AuthorizeModule_ProvideAuthorizeRepositoryFactory.provideAuthorizeRepository(authorizeModule, new AuthorizeRemoteSource(ApiModule_ProvideApiClientConfigFactory.provideApiClientConfig(applicationComponent.apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule)), AuthorizeModule_ProvideDeviceAuthorizationServiceFactory.provideDeviceAuthorizationService(authorizeModule, applicationComponent.createApiClient()), new AuthorizeLocalSource((SharedPreferences) applicationComponent.authorizePreferencesProvider.get()), AuthorizeModule_ProvideAuthorizationTVServiceFactory.provideAuthorizationTVService(authorizeModule, applicationComponent.createApiClient()), AuthorizeModule_ProvideFingerServiceFactory.provideFingerService(authorizeModule, applicationComponent.createApiClient()), AuthorizeModule_ProvideUserInfoServiceFactory.provideUserInfoService(authorizeModule, applicationComponent.createApiClient()), new XTokenUseCase((XTokenRepository) applicationComponent.xTokenRepositoryProvider.get())), new AuthorizeLocalSource((SharedPreferences) applicationComponent.authorizePreferencesProvider.get()));
            case 34:
                // Opens the authorization preferences from the context via the authorize module;
                // the repository above consumes such preferences through
                // authorizePreferencesProvider.
                return AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory.provideAuthorizeSharedPreferences(applicationComponent.authorizeModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 35:
                // Builds the XToken repository from its module alone, with no context.
                return XTokenModule_ProvideXTokenRepositoryFactory.provideXTokenRepository(applicationComponent.xTokenModule);
            case 36:
                // Cases 36 to 38 follow the data module and context pattern again.
                return DataModule_ProvideChannelsDisplayModeUseCaseFactory.provideChannelsDisplayModeUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 37:
                return DataModule_ProvidePlayerErrorUseCaseFactory.providePlayerErrorUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 38:
                return DataModule_ProvidePlayerPlaylistUseCaseFactory.providePlayerPlaylistUseCase(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            case 39:
                // The only data module binding in this switch that also reads another binding, the
                // DAO from autoPauseDaoProvider.
                return DataModule_ProvideAutoPauseRepositoryFactory.provideAutoPauseRepository(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule), (AutoPauseDao) applicationComponent.autoPauseDaoProvider.get());
            case 40:
                // Builds the auto-pause DAO from the context by the data module, not from
                // AppDatabase as the EPG DAOs are.
                return DataModule_ProvidesAutoPauseDaoFactory.providesAutoPauseDao(applicationComponent.dataModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.applicationContextModule));
            default:
                // Reached by any id outside 0 to 40. The AssertionError carries the bad id as its
                // message, so a mis-numbered provider fails on first use instead of returning
                // null.
                throw new AssertionError(id);
        }
    }
}
