/*
 * Builds MainViewModel instances for Dagger from twenty-seven dependency providers. create() wraps
 * the providers in a factory. The factory's get() asks every provider for a value, and
 * newInstance() passes those values to the MainViewModel constructor in one fixed order. The
 * constructor only stores the providers, so each get() resolves all dependencies again and builds
 * a new MainViewModel; whether the dependencies themselves are new or shared is up to each
 * provider. The parameter order of the constructor, create(), get() and newInstance() must stay
 * identical.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.usecases.authorization.SendFingerprintUseCase;
import alnera.ru.common.usecases.epg.AdCodeEpgUseCase;
import alnera.ru.common.usecases.epg.CurrentEpgUseCase;
import alnera.ru.common.usecases.epg.RegionCodeUseCase;
import alnera.ru.common.usecases.language.LanguageUseCase;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.channel.ChannelRepository;
import alnera.ru.domain.config.ConfigRepository;
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.nsk.NskUseCase;
import alnera.ru.domain.playlist.PlaylistUseCase;
import alnera.ru.domain.usecases.KidsModeUseCase;
import alnera.ru.domain.usecases.MuteUseCase;
import alnera.ru.domain.usecases.OnCreateUseCase;
import alnera.ru.domain.usecases.PoliciesUseCase;
import alnera.ru.domain.usecases.PushUseCase;
import alnera.ru.domain.usecases.RegionsUseCase;
import alnera.ru.domain.usecases.ReturnFromKidsUseCase;
import alnera.ru.domain.usecases.StartAppUseCase;
import alnera.ru.domain.usecases.TimeDiffUseCase;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;
import alnera.ru.domain.usecases.UserRegionUseCase;
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase;
import alnera.ru.domain.vitrina.VitrinaUseCase;

/**
 * ScopeMetadata names no scope, so the factory caches nothing and each get() returns a separate
 * view model. QualifierMetadata lists no qualifiers, so no constructor parameter carries a
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Each Provider field is final and set once in the constructor. The fields follow the order of
   * MainViewModel's constructor parameters, and get() calls them in that order.
   */
  private final Provider<ConfigUseCase> configUseCaseProvider;

  private final Provider<VitrinaUseCase> vitrinaUseCaseProvider;

  private final Provider<NskUseCase> nskUseCaseProvider;

  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private final Provider<ConditionsData> conditionsDataProvider;

  /**
   * The field name says adCategory but its type is AdCodeEpgUseCase. get() passes its value as the
   * sixth argument, which newInstance names adCodeEpgUseCase.
   */
  private final Provider<AdCodeEpgUseCase> adCategoryUseCaseProvider;

  private final Provider<StartAppUseCase> startAppUseCaseProvider;

  private final Provider<PushUseCase> pushUseCaseProvider;

  private final Provider<KidsModeUseCase> kidsModeUseCaseProvider;

  private final Provider<OnboardingUseCase> onboardingUseCaseProvider;

  private final Provider<RegionsUseCase> regionsUseCaseProvider;

  private final Provider<OnCreateUseCase> onCreateUseCaseProvider;

  private final Provider<UpdatePlaylistUseCase> updatePlaylistUseCaseProvider;

  private final Provider<PoliciesUseCase> policiesUseCaseProvider;

  private final Provider<CurrentEpgUseCase> currentEpgUseCaseProvider;

  private final Provider<TimeDiffUseCase> timeDiffUseCaseProvider;

  /**
   * UserRegionUseCase, RegionsUseCase and RegionCodeUseCase are three separate types, each passed
   * in its own position (17th, 11th and 23rd).
   */
  private final Provider<UserRegionUseCase> userRegionUseCaseProvider;

  private final Provider<LanguageUseCase> languageUseCaseProvider;

  private final Provider<MuteUseCase> muteUseCaseProvider;

  private final Provider<PlaylistUseCase> playlistUseCaseProvider;

  /**
   * ReturnFromKidsUseCase is a different type from KidsModeUseCase, and the view model receives
   * both (21st and 9th).
   */
  private final Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider;

  /**
   * Two different types are both named TimeDiffUseCase. timeDiffUseCaseProvider holds the imported
   * one from alnera.ru.domain.usecases, and this field holds the one from
   * alnera.ru.common.usecases.epg. They are not interchangeable.
   */
  private final Provider<alnera.ru.common.usecases.epg.TimeDiffUseCase> epgTimeDiffUseCaseProvider;

  /**
   * RegionCodeUseCase comes from alnera.ru.common.usecases.epg, as do AdCodeEpgUseCase,
   * CurrentEpgUseCase and the second TimeDiffUseCase. Most other dependencies come from
   * alnera.ru.domain packages.
   */
  private final Provider<RegionCodeUseCase> regionCodeUseCaseProvider;

  /**
   * ConfigRepository and ConfigUseCase both come from alnera.ru.domain.config. The view model gets
   * the repository as the 24th argument and the use case as the first.
   */
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Holds a SendFingerprintUseCase despite the shorter field name; its value is the 26th argument.
   */
  private final Provider<SendFingerprintUseCase> fingerprintUseCaseProvider;

  /**
   * PresetsRepository is split the same way. presetsRepositoryProvider holds the alnera.ru.domain
   * type, and this field holds the alnera.ru.common.repositories.presets type. MainViewModel
   * receives both.
   */
  private final Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider;

  /**
   * Private, so instances come only from create(). It copies each provider reference without
   * calling or checking it, so a null provider is accepted here and fails only when get() reaches
   * it.
   */
  private MainViewModel_Factory(Provider<ConfigUseCase> configUseCaseProvider,
      Provider<VitrinaUseCase> vitrinaUseCaseProvider, Provider<NskUseCase> nskUseCaseProvider,
      Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<AdCodeEpgUseCase> adCategoryUseCaseProvider,
      Provider<StartAppUseCase> startAppUseCaseProvider, Provider<PushUseCase> pushUseCaseProvider,
      Provider<KidsModeUseCase> kidsModeUseCaseProvider,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<RegionsUseCase> regionsUseCaseProvider,
      Provider<OnCreateUseCase> onCreateUseCaseProvider,
      Provider<UpdatePlaylistUseCase> updatePlaylistUseCaseProvider,
      Provider<PoliciesUseCase> policiesUseCaseProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<TimeDiffUseCase> timeDiffUseCaseProvider,
      Provider<UserRegionUseCase> userRegionUseCaseProvider,
      Provider<LanguageUseCase> languageUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider,
      Provider<PlaylistUseCase> playlistUseCaseProvider,
      Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider,
      Provider<alnera.ru.common.usecases.epg.TimeDiffUseCase> epgTimeDiffUseCaseProvider,
      Provider<RegionCodeUseCase> regionCodeUseCaseProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<SendFingerprintUseCase> fingerprintUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    // Only assignments happen here, so building the factory triggers no work in any provider.
    this.configUseCaseProvider = configUseCaseProvider;
    this.vitrinaUseCaseProvider = vitrinaUseCaseProvider;
    this.nskUseCaseProvider = nskUseCaseProvider;
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.conditionsDataProvider = conditionsDataProvider;
    this.adCategoryUseCaseProvider = adCategoryUseCaseProvider;
    this.startAppUseCaseProvider = startAppUseCaseProvider;
    this.pushUseCaseProvider = pushUseCaseProvider;
    this.kidsModeUseCaseProvider = kidsModeUseCaseProvider;
    this.onboardingUseCaseProvider = onboardingUseCaseProvider;
    this.regionsUseCaseProvider = regionsUseCaseProvider;
    this.onCreateUseCaseProvider = onCreateUseCaseProvider;
    this.updatePlaylistUseCaseProvider = updatePlaylistUseCaseProvider;
    this.policiesUseCaseProvider = policiesUseCaseProvider;
    this.currentEpgUseCaseProvider = currentEpgUseCaseProvider;
    this.timeDiffUseCaseProvider = timeDiffUseCaseProvider;
    this.userRegionUseCaseProvider = userRegionUseCaseProvider;
    this.languageUseCaseProvider = languageUseCaseProvider;
    this.muteUseCaseProvider = muteUseCaseProvider;
    this.playlistUseCaseProvider = playlistUseCaseProvider;
    this.returnFromKidsUseCaseProvider = returnFromKidsUseCaseProvider;
    this.epgTimeDiffUseCaseProvider = epgTimeDiffUseCaseProvider;
    this.regionCodeUseCaseProvider = regionCodeUseCaseProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.fingerprintUseCaseProvider = fingerprintUseCaseProvider;
    // This fills the 27th field. Adding a dependency needs a new field, a constructor parameter,
    // an assignment here and matching positions in get(), create() and newInstance().
    this.newPresetsRepositoryProvider = newPresetsRepositoryProvider;
  }

  /**
   * Java evaluates the provider.get() arguments left to right, so dependencies are requested in
   * field order, from configUseCaseProvider to newPresetsRepositoryProvider. If any provider
   * throws, the later ones are not called and no MainViewModel is built.
   */
  @Override
  public MainViewModel get() {
    // Argument positions follow newInstance's parameter list. All 27 types differ, so swapping two
    // arguments compiles only if each value is assignable to the other's parameter type. The two
    // TimeDiffUseCase types sit at positions 16 and 22, and the two PresetsRepository types at 4
    // and 27.
    return newInstance(configUseCaseProvider.get(), vitrinaUseCaseProvider.get(), nskUseCaseProvider.get(), presetsRepositoryProvider.get(), conditionsDataProvider.get(), adCategoryUseCaseProvider.get(), startAppUseCaseProvider.get(), pushUseCaseProvider.get(), kidsModeUseCaseProvider.get(), onboardingUseCaseProvider.get(), regionsUseCaseProvider.get(), onCreateUseCaseProvider.get(), updatePlaylistUseCaseProvider.get(), policiesUseCaseProvider.get(), currentEpgUseCaseProvider.get(), timeDiffUseCaseProvider.get(), userRegionUseCaseProvider.get(), languageUseCaseProvider.get(), muteUseCaseProvider.get(), playlistUseCaseProvider.get(), returnFromKidsUseCaseProvider.get(), epgTimeDiffUseCaseProvider.get(), regionCodeUseCaseProvider.get(), configRepositoryProvider.get(), channelRepositoryProvider.get(), fingerprintUseCaseProvider.get(), newPresetsRepositoryProvider.get());
  }

  /**
   * Takes the same 27 providers in the same order as the private constructor and only forwards
   * them. Each call returns a new factory object that shares the given providers.
   */
  public static MainViewModel_Factory create(Provider<ConfigUseCase> configUseCaseProvider,
      Provider<VitrinaUseCase> vitrinaUseCaseProvider, Provider<NskUseCase> nskUseCaseProvider,
      Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<AdCodeEpgUseCase> adCategoryUseCaseProvider,
      Provider<StartAppUseCase> startAppUseCaseProvider, Provider<PushUseCase> pushUseCaseProvider,
      Provider<KidsModeUseCase> kidsModeUseCaseProvider,
      Provider<OnboardingUseCase> onboardingUseCaseProvider,
      Provider<RegionsUseCase> regionsUseCaseProvider,
      Provider<OnCreateUseCase> onCreateUseCaseProvider,
      Provider<UpdatePlaylistUseCase> updatePlaylistUseCaseProvider,
      Provider<PoliciesUseCase> policiesUseCaseProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<TimeDiffUseCase> timeDiffUseCaseProvider,
      Provider<UserRegionUseCase> userRegionUseCaseProvider,
      Provider<LanguageUseCase> languageUseCaseProvider, Provider<MuteUseCase> muteUseCaseProvider,
      Provider<PlaylistUseCase> playlistUseCaseProvider,
      Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider,
      Provider<alnera.ru.common.usecases.epg.TimeDiffUseCase> epgTimeDiffUseCaseProvider,
      Provider<RegionCodeUseCase> regionCodeUseCaseProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<SendFingerprintUseCase> fingerprintUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    // The constructor assigns fields by position, so the forwarding order must match its parameter
    // list.
    return new MainViewModel_Factory(configUseCaseProvider, vitrinaUseCaseProvider, nskUseCaseProvider, presetsRepositoryProvider, conditionsDataProvider, adCategoryUseCaseProvider, startAppUseCaseProvider, pushUseCaseProvider, kidsModeUseCaseProvider, onboardingUseCaseProvider, regionsUseCaseProvider, onCreateUseCaseProvider, updatePlaylistUseCaseProvider, policiesUseCaseProvider, currentEpgUseCaseProvider, timeDiffUseCaseProvider, userRegionUseCaseProvider, languageUseCaseProvider, muteUseCaseProvider, playlistUseCaseProvider, returnFromKidsUseCaseProvider, epgTimeDiffUseCaseProvider, regionCodeUseCaseProvider, configRepositoryProvider, channelRepositoryProvider, fingerprintUseCaseProvider, newPresetsRepositoryProvider);
  }

  /**
   * Creates a MainViewModel from values that are already resolved, with no providers involved.
   * get() relies on it, and it can also be called on its own. Values reach the constructor
   * unchanged, with no null checks.
   */
  public static MainViewModel newInstance(ConfigUseCase configUseCase,
      VitrinaUseCase vitrinaUseCase, NskUseCase nskUseCase, PresetsRepository presetsRepository,
      ConditionsData conditionsData, AdCodeEpgUseCase adCodeEpgUseCase,
      StartAppUseCase startAppUseCase, PushUseCase pushUseCase, KidsModeUseCase kidsModeUseCase,
      OnboardingUseCase onboardingUseCase, RegionsUseCase regionsUseCase,
      OnCreateUseCase onCreateUseCase, UpdatePlaylistUseCase updatePlaylistUseCase,
      PoliciesUseCase policiesUseCase, CurrentEpgUseCase currentEpgUseCase,
      TimeDiffUseCase timeDiffUseCase, UserRegionUseCase userRegionUseCase,
      LanguageUseCase languageUseCase, MuteUseCase muteUseCase, PlaylistUseCase playlistUseCase,
      ReturnFromKidsUseCase returnFromKidsUseCase,
      alnera.ru.common.usecases.epg.TimeDiffUseCase epgTimeDiffUseCase,
      RegionCodeUseCase regionCodeUseCase, ConfigRepository configRepository,
      ChannelRepository channelRepository, SendFingerprintUseCase fingerprintUseCase,
      alnera.ru.common.repositories.presets.PresetsRepository newPresetsRepository) {
    // The argument list mirrors MainViewModel's constructor, so any change to that constructor
    // needs the same change here and in get().
    return new MainViewModel(configUseCase, vitrinaUseCase, nskUseCase, presetsRepository, conditionsData, adCodeEpgUseCase, startAppUseCase, pushUseCase, kidsModeUseCase, onboardingUseCase, regionsUseCase, onCreateUseCase, updatePlaylistUseCase, policiesUseCase, currentEpgUseCase, timeDiffUseCase, userRegionUseCase, languageUseCase, muteUseCase, playlistUseCase, returnFromKidsUseCase, epgTimeDiffUseCase, regionCodeUseCase, configRepository, channelRepository, fingerprintUseCase, newPresetsRepository);
  }
}
