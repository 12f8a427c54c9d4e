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

import valvovia.component.SwitchingProvider;
import valvovia.providers.SwitchingProviders;

import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData;
import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData;
import tv.alnera.limemetrica.ownMetrica.models.OwnMetricaData;

/**
 * Application-wide Hilt singleton component. It keeps the modules it was given and one provider
 * per binding id, all set up once in the constructor.
 */
public final class ApplicationComponentImpl extends ApplicationCtv_HiltComponents.SingletonC {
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
   * Self-reference handed to child component builders so they reach this instance's providers.
   */
  public final ApplicationComponentImpl component = this;

  // Provider fields are named after the binding id handed to their switching provider
  // where the binding type is not known here.
  public final Provider switchingProvider2;

  public final Provider switchingProvider1;

  public final Provider languageUseCaseProvider;

  public final Provider switchingProvider4;

  public final Provider presetsRepositoryProvider;

  public final Provider domainPresetsRepositoryProvider;

  public final Provider switchingProvider8;

  public final Provider switchingProvider7;

  public final Provider switchingProvider9;

  public final Provider switchingProvider10;

  public final Provider switchingProvider11;

  public final Provider switchingProvider12;

  public final Provider epgRepositoryProvider;

  public final Provider playlistRepositoryProvider;

  public final Provider switchingProvider14;

  public final Provider configurationProvider;

  public final Provider conditionsDataProvider;

  public final Provider switchingProvider17;

  public final Provider switchingProvider18;

  public final Provider switchingProvider19;

  public final Provider switchingProvider20;

  public final Provider switchingProvider21;

  public final Provider switchingProvider22;

  public final Provider switchingProvider23;

  public final Provider switchingProvider24;

  public final Provider switchingProvider25;

  public final Provider switchingProvider26;

  public final Provider switchingProvider27;

  public final Provider switchingProvider28;

  public final Provider switchingProvider29;

  public final Provider switchingProvider30;

  public final Provider switchingProvider31;

  public final Provider switchingProvider32;

  public final Provider switchingProvider34;

  public final Provider switchingProvider35;

  public final Provider switchingProvider33;

  public final Provider switchingProvider36;

  public final Provider switchingProvider37;

  public final Provider switchingProvider38;

  public final Provider switchingProvider40;

  public final Provider switchingProvider39;

  /**
   * The parameter names cross over: epgModuleParam is stored in ctvEpgModule, and the parameter
   * epgModule is stored in the field epgModule.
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
    // Binding ids do not follow field order. Each provider is tied to the number passed here, so
    // changing a number changes which binding the field yields, whatever its name says.
    this.switchingProvider2 = SwitchingProviders.of(this, 2);
    this.switchingProvider1 = SwitchingProviders.of(this, 1);
    this.languageUseCaseProvider = SwitchingProviders.of(this, 0);
    this.switchingProvider4 = SwitchingProviders.of(this, 4);
    this.presetsRepositoryProvider = SwitchingProviders.of(this, 3);
    this.domainPresetsRepositoryProvider = SwitchingProviders.of(this, 5);
    this.switchingProvider8 = SwitchingProviders.of(this, 8);
    this.switchingProvider7 = SwitchingProviders.of(this, 7);
    this.switchingProvider9 = SwitchingProviders.of(this, 9);
    this.switchingProvider10 = SwitchingProviders.of(this, 10);
    this.switchingProvider11 = SwitchingProviders.of(this, 11);
    this.switchingProvider12 = SwitchingProviders.of(this, 12);
    this.epgRepositoryProvider = SwitchingProviders.of(this, 6);
    this.playlistRepositoryProvider = SwitchingProviders.of(this, 13);
    this.switchingProvider14 = SwitchingProviders.of(this, 14);
    this.configurationProvider = SwitchingProviders.of(this, 15);
    this.conditionsDataProvider = SwitchingProviders.of(this, 16);
    this.switchingProvider17 = SwitchingProviders.of(this, 17);
    this.switchingProvider18 = SwitchingProviders.of(this, 18);
    this.switchingProvider19 = SwitchingProviders.of(this, 19);
    this.switchingProvider20 = SwitchingProviders.of(this, 20);
    this.switchingProvider21 = SwitchingProviders.of(this, 21);
    this.switchingProvider22 = SwitchingProviders.of(this, 22);
    this.switchingProvider23 = SwitchingProviders.of(this, 23);
    this.switchingProvider24 = SwitchingProviders.of(this, 24);
    // Ids 25 to 40 are wrapped in DoubleCheck, which defers creation to the first get() and
    // returns that same instance on every later call. Nothing is built during this constructor, so
    // the assignment order here does not matter.
    this.switchingProvider25 = DoubleCheck.provider(new SwitchingProvider(this, 25));
    this.switchingProvider26 = DoubleCheck.provider(new SwitchingProvider(this, 26));
    this.switchingProvider27 = DoubleCheck.provider(new SwitchingProvider(this, 27));
    this.switchingProvider28 = DoubleCheck.provider(new SwitchingProvider(this, 28));
    this.switchingProvider29 = DoubleCheck.provider(new SwitchingProvider(this, 29));
    this.switchingProvider30 = DoubleCheck.provider(new SwitchingProvider(this, 30));
    this.switchingProvider31 = DoubleCheck.provider(new SwitchingProvider(this, 31));
    this.switchingProvider32 = DoubleCheck.provider(new SwitchingProvider(this, 32));
    this.switchingProvider34 = DoubleCheck.provider(new SwitchingProvider(this, 34));
    this.switchingProvider35 = DoubleCheck.provider(new SwitchingProvider(this, 35));
    this.switchingProvider33 = DoubleCheck.provider(new SwitchingProvider(this, 33));
    this.switchingProvider36 = DoubleCheck.provider(new SwitchingProvider(this, 36));
    this.switchingProvider37 = DoubleCheck.provider(new SwitchingProvider(this, 37));
    this.switchingProvider38 = DoubleCheck.provider(new SwitchingProvider(this, 38));
    this.switchingProvider40 = DoubleCheck.provider(new SwitchingProvider(this, 40));
    this.switchingProvider39 = DoubleCheck.provider(new SwitchingProvider(this, 39));
  }

  /**
   * Builds a new ApiClient on every call, not through a provider. Its config comes from the
   * application context and its domain from apiModule.
   */
  public ApiClient createApiClient() {
    return ApiModule_ProvideApiClientFactory.provideApiClient(apiModule, ApiModule_ProvideApiClientConfigFactory.provideApiClientConfig(apiModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), ApiModule_ProvideApiDomainFactory.provideApiDomain(apiModule));
  }

  @Override
  public void injectApplicationCtv(ApplicationCtv instance) {
    // Both members are filled from binding id 3, with a separate get() for each.
    ApplicationCtv_MembersInjector.injectPresetsRepository(instance, (PresetsRepository) presetsRepositoryProvider.get());
    ApplicationCtv_MembersInjector.injectNewPresetsRepository(instance, (PresetsRepository) presetsRepositoryProvider.get());
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // Nothing contributes to this set, so it is always empty.
    return ImmutableSet.<Boolean>of();
  }

  @Override
  public LanguageUseCase getLanguageUseCase() {
    return (LanguageUseCase) languageUseCaseProvider.get();
  }

  @Override
  public OwnMetricaData provideOwnMetricaData() {
    // Every value below is computed again on each call. Only the GAID goes through a provider.
    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    String deviceId = ConfigModule_ProvideDeviceIdFactory.provideDeviceId(configModule, context);
    // This is alnera.ru.domain.PresetsRepository from binding id 5. It is a different type from
    // the common PresetsRepository injected into the application.
    String gaid = ConfigModule_ProvideGAIDFactory.provideGAID(configModule, (alnera.ru.domain.PresetsRepository) domainPresetsRepositoryProvider.get());
    String platform = ConfigModule_ProvidePlatformFactory.providePlatform(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    String installationId = ConfigModule_ProvideInstallationIdFactory.provideInstallationId(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    String sessionId = ConfigModule_ProvideSessionIdFactory.provideSessionId(configModule);
    MetricaApplicationInfoData applicationInfo = ConfigModule_ProvideApplicationInfoProviderFactory.provideApplicationInfoProvider(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    MetricaDeviceInfoData deviceInfo = ConfigModule_ProvideDeviceInfoDataFactory.provideDeviceInfoData(configModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    // Five of these arguments are Strings. Swapping two of them still compiles, so keep the order
    // in step with OwnMetricaData's constructor.
    return new OwnMetricaData(deviceId, gaid, platform, installationId, sessionId, applicationInfo, deviceInfo);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Passes this component so the retained component can reach singleton bindings.
    return new ActivityRetainedComponentBuilderImpl(this.component);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // The service builder is created without a reference to this component.
    return new ServiceComponentBuilderImpl();
  }
}
