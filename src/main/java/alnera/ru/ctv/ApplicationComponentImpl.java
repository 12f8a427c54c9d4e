/*
 * Serves as the application-wide Hilt component. It keeps the module instances it was built with
 * and holds one lazily created, cached provider per singleton binding. It also answers the
 * component's entry points: injecting ApplicationCtv, the language use case, metrica data and
 * builders for child components. Child components receive this object and call get() on its public
 * provider fields, so the whole app shares one object per binding. The constructor only wires
 * providers, and a binding is first built on its first get(). createApiClient and
 * provideOwnMetricaData build fresh results on every call.
 */
package alnera.ru.ctv;

import android.content.Context;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

import alnera.ru.api.ApiClient;
import alnera.ru.common.modules.LanguageModule;
import alnera.ru.common.repositories.presets.PresetsRepository;
import alnera.ru.common.usecases.language.LanguageUseCase;
import alnera.ru.ctv.di.ApiModule;
import alnera.ru.ctv.di.ApiModule_ProvideApiClientConfigFactory;
import alnera.ru.ctv.di.ApiModule_ProvideApiClientFactory;
import alnera.ru.ctv.di.ApiModule_ProvideApiDomainFactory;
import alnera.ru.ctv.di.AppModule;
import alnera.ru.ctv.di.ConfigModule;
import alnera.ru.ctv.di.ConfigModule_ProvideApplicationInfoProviderFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideDeviceIdFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideDeviceInfoDataFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideGAIDFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideInstallationIdFactory;
import alnera.ru.ctv.di.ConfigModule_ProvidePlatformFactory;
import alnera.ru.ctv.di.ConfigModule_ProvideSessionIdFactory;
import alnera.ru.ctv.di.DataModule;
import alnera.ru.ctv.di.PlaylistModule;
import alnera.ru.ctv.di.StorageModule;
import alnera.ru.ctv.di.XTokenModule;
import alnera.ru.di.AuthorizeModule;
import alnera.ru.epg.di.EpgModule;
import alnera.ru.presets.PresetsModule;

import valvovia.main.DependencyProvider;

import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData;
import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData;
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData;

/**
 * Fields are public, and other classes read them straight off this object: ViewModelComponentImpl,
 * for one, calls epgRepositoryProvider and configurationProvider.
 */
public final class ApplicationComponentImpl extends ApplicationCtv_HiltComponents.SingletonC {
  /**
   * Module instances live as long as the component and are passed as the receiver to the static
   * module factory calls below, for example configModule in provideOwnMetricaData. Each is set
   * once in the constructor.
   */
  public final LanguageModule languageModule;

  public final ApplicationContextModule applicationContextModule;

  public final AppModule appModule;

  public final PresetsModule presetsModule;

  public final ConfigModule configModule;

  public final DataModule dataModule;

  public final ApiModule apiModule;

  public final EpgModule epgModule;

  public final StorageModule storageModule;

  /**
   * Two classes named EpgModule are in use. This field holds the alnera.ru.ctv.di one, and
   * epgModule holds alnera.ru.epg.di.EpgModule.
   */
  public final alnera.ru.ctv.di.EpgModule ctvEpgModule;

  public final PlaylistModule playlistModule;

  public final AuthorizeModule authorizeModule;

  public final XTokenModule xTokenModule;

  /**
   * Alias for this object. retainedComponentBuilder hands it to the activity-retained builder as
   * that component's parent.
   */
  public final ApplicationComponentImpl component = this;

  // Each provider field is named after its binding; the id handed to its DependencyProvider
  // picks that binding there.
  public final Provider languagePreferencesProvider;

  /**
   * Provider fields are raw, so every get() result is cast where it is used. A field whose id
   * selects a binding of another type fails only at that cast, with ClassCastException.
   */
  public final Provider languageRepositoryProvider;

  public final Provider languageUseCaseProvider;

  public final Provider presetsPreferencesProvider;

  public final Provider presetsRepositoryProvider;

  public final Provider domainPresetsRepositoryProvider;

  public final Provider appDatabaseProvider;

  public final Provider epgDaoProvider;

  public final Provider epgCacheDaoProvider;

  public final Provider reporterProvider;

  public final Provider commonConfigRepositoryProvider;

  public final Provider muteRepositoryProvider;

  public final Provider epgRepositoryProvider;

  public final Provider playlistRepositoryProvider;

  public final Provider favouritesRepositoryProvider;

  public final Provider configurationProvider;

  public final Provider conditionsDataProvider;

  public final Provider configRepositoryProvider;

  public final Provider billingProvider;

  public final Provider configUseCaseProvider;

  public final Provider vitrinaUseCaseProvider;

  public final Provider nskUseCaseProvider;

  public final Provider startAppUseCaseProvider;

  public final Provider pushUseCaseProvider;

  public final Provider onboardingUseCaseProvider;

  public final Provider regionsUseCaseProvider;

  public final Provider onCreateUseCaseProvider;

  public final Provider updatePlaylistUseCaseProvider;

  public final Provider policiesUseCaseProvider;

  public final Provider playlistUseCaseProvider;

  public final Provider returnFromKidsUseCaseProvider;

  public final Provider commonPlaylistRepositoryProvider;

  public final Provider channelRepositoryProvider;

  public final Provider authorizePreferencesProvider;

  public final Provider xTokenRepositoryProvider;

  public final Provider authorizeRepositoryProvider;

  public final Provider channelsDisplayModeUseCaseProvider;

  public final Provider playerErrorUseCaseProvider;

  public final Provider playerPlaylistUseCaseProvider;

  public final Provider autoPauseDaoProvider;

  public final Provider autoPauseRepositoryProvider;

  /**
   * Parameters come in alphabetical order of module class name. The two EpgModule parameters are
   * different classes, so putting them in the wrong slots does not compile; epgModuleParam ends up
   * in ctvEpgModule and epgModule in epgModule.
   */
  public ApplicationComponentImpl(ApiModule apiModuleParam, AppModule appModuleParam,
      ApplicationContextModule applicationContextModuleParam,
      AuthorizeModule authorizeModuleParam, ConfigModule configModuleParam,
      DataModule dataModuleParam, alnera.ru.ctv.di.EpgModule epgModuleParam,
      EpgModule epgModule, LanguageModule languageModuleParam, PlaylistModule playlistModuleParam,
      PresetsModule presetsModuleParam, StorageModule storageModuleParam,
      XTokenModule xTokenModuleParam) {
    this.languageModule = languageModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
    this.presetsModule = presetsModuleParam;
    this.configModule = configModuleParam;
    this.dataModule = dataModuleParam;
    this.apiModule = apiModuleParam;
    this.epgModule = epgModule;
    this.storageModule = storageModuleParam;
    this.ctvEpgModule = epgModuleParam;
    this.playlistModule = playlistModuleParam;
    this.authorizeModule = authorizeModuleParam;
    this.xTokenModule = xTokenModuleParam;
    // Ids run from 0 to 40 and each is used once, but they do not follow field order: the three
    // language providers take 2, 1 and 0. A new binding would take 41. Two fields given the same
    // id would resolve the same binding, yet each DoubleCheck would cache its own instance.
    this.languagePreferencesProvider = DoubleCheck.provider(new DependencyProvider(this, 2));
    this.languageRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 1));
    this.languageUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 0));
    this.presetsPreferencesProvider = DoubleCheck.provider(new DependencyProvider(this, 4));
    this.presetsRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 3));
    this.domainPresetsRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 5));
    this.appDatabaseProvider = DoubleCheck.provider(new DependencyProvider(this, 8));
    this.epgDaoProvider = DoubleCheck.provider(new DependencyProvider(this, 7));
    this.epgCacheDaoProvider = DoubleCheck.provider(new DependencyProvider(this, 9));
    this.reporterProvider = DoubleCheck.provider(new DependencyProvider(this, 10));
    this.commonConfigRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 11));
    this.muteRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 12));
    this.epgRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 6));
    this.playlistRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 13));
    this.favouritesRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 14));
    this.configurationProvider = DoubleCheck.provider(new DependencyProvider(this, 15));
    this.conditionsDataProvider = DoubleCheck.provider(new DependencyProvider(this, 16));
    this.configRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 17));
    this.billingProvider = DoubleCheck.provider(new DependencyProvider(this, 18));
    this.configUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 19));
    this.vitrinaUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 20));
    this.nskUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 21));
    this.startAppUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 22));
    this.pushUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 23));
    this.onboardingUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 24));
    // Every binding here is a singleton: DoubleCheck defers creation to the first get() and
    // returns that same instance on every later call. Nothing is built during this constructor, so
    // the assignment order here does not matter.
    this.regionsUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 25));
    this.onCreateUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 26));
    this.updatePlaylistUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 27));
    this.policiesUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 28));
    this.playlistUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 29));
    this.returnFromKidsUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 30));
    this.commonPlaylistRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 31));
    this.channelRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 32));
    this.authorizePreferencesProvider = DoubleCheck.provider(new DependencyProvider(this, 34));
    this.xTokenRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 35));
    // authorizeRepositoryProvider takes id 33 while the two lines above take 34 and 35. Only the
    // id decides the binding, not where the line sits.
    this.authorizeRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 33));
    this.channelsDisplayModeUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 36));
    this.playerErrorUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 37));
    this.playerPlaylistUseCaseProvider = DoubleCheck.provider(new DependencyProvider(this, 38));
    this.autoPauseDaoProvider = DoubleCheck.provider(new DependencyProvider(this, 40));
    this.autoPauseRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 39));
  }

  /**
   * Not cached: each call runs the three module methods again. The Application context feeds
   * provideApiClientConfig, and that config plus the result of provideApiDomain go into
   * provideApiClient, so the config and domain are computed before the client.
   */
  public ApiClient createApiClient() {
    return ApiModule_ProvideApiClientFactory.provideApiClient(apiModule, ApiModule_ProvideApiClientConfigFactory.provideApiClientConfig(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), ApiModule_ProvideApiDomainFactory.provideApiDomain(apiModule));
  }

  @Override
  public void injectApplicationCtv(ApplicationCtv instance) {
    // Both members receive the one cached instance behind id 3, because the second get() returns
    // the object the first one created.
    ApplicationCtv_MembersInjector.injectPresetsRepository(instance, (PresetsRepository) presetsRepositoryProvider.get());
    ApplicationCtv_MembersInjector.injectNewPresetsRepository(instance, (PresetsRepository) presetsRepositoryProvider.get());
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set means no value is bound for this Hilt flag.
    return ImmutableSet.<Boolean>of();
  }

  @Override
  public LanguageUseCase getLanguageUseCase() {
    // Returns the instance behind id 0. It is created by whichever caller reaches it first and
    // reused afterwards.
    return (LanguageUseCase) languageUseCaseProvider.get();
  }

  @Override
  public OwnMetricaData provideOwnMetricaData() {
    // A new OwnMetricaData is built on each call. Only the GAID input goes through a cached
    // provider. Device id, platform, installation id, session id, application info and device info
    // come from module methods that run again on every call, each given the Application context
    // where it needs one.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    String deviceId = ConfigModule_ProvideDeviceIdFactory.provideDeviceId(configModule, context);
    // This is alnera.ru.domain.PresetsRepository from binding id 5. It is a different type from
    // the common PresetsRepository injected into the application.
    String gaid = ConfigModule_ProvideGAIDFactory.provideGAID(configModule, (alnera.ru.domain.PresetsRepository) domainPresetsRepositoryProvider.get());
    String platform = ConfigModule_ProvidePlatformFactory.providePlatform(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    String installationId = ConfigModule_ProvideInstallationIdFactory.provideInstallationId(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    // provideSessionId gets only the module and no context, so its value is decided entirely
    // inside ConfigModule.
    String sessionId = ConfigModule_ProvideSessionIdFactory.provideSessionId(configModule);
    MetricaApplicationInfoData applicationInfo = ConfigModule_ProvideApplicationInfoProviderFactory.provideApplicationInfoProvider(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    MetricaDeviceInfoData deviceInfo = ConfigModule_ProvideDeviceInfoDataFactory.provideDeviceInfoData(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    // Five of the seven arguments are Strings, so swapping any two of deviceId, gaid, platform,
    // installationId and sessionId still compiles. The order must follow the OwnMetricaData
    // constructor.
    return new OwnMetricaData(deviceId, gaid, platform, installationId, sessionId, applicationInfo, deviceInfo);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // this.component is this object, so the activity-retained component gets this component as its
    // parent and reaches the same singletons.
    return new ActivityRetainedComponentBuilderImpl(this.component);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // Unlike the retained builder, the service builder gets no reference to this component.
    return new ServiceComponentBuilderImpl();
  }
}
