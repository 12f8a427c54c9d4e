/*
 * Builds SidebarViewModel objects for Hilt's dependency graph. create stores fifteen providers,
 * one for each constructor dependency. Each get call asks every provider for an object, in the
 * order of the constructor's parameters, and passes the results to newInstance, which calls the
 * SidebarViewModel constructor. The factory keeps no other state and caches nothing, so two get
 * calls give two distinct view models, while whether their dependencies are shared depends on the
 * providers. newInstance can also be called directly with ready objects, skipping the providers.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.usecases.epg.CurrentEpgUseCase;
import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.repositories.MuteRepository;
import alnera.ru.domain.usecases.ChannelListUseCase;
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase;
import alnera.ru.domain.usecases.FavouriteUseCase;
import alnera.ru.domain.usecases.KidsModeUseCase;
import alnera.ru.domain.usecases.PremiumIconUseCase;
import alnera.ru.domain.usecases.PushUseCase;
import alnera.ru.domain.usecases.ReturnFromKidsUseCase;
import alnera.ru.domain.usecases.StartAppUseCase;
import alnera.ru.domain.utils.models.Configuration;

/**
 * The empty ScopeMetadata and QualifierMetadata values record that the bound SidebarViewModel has
 * no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SidebarViewModel_Factory implements Factory<SidebarViewModel> {
  /**
   * The fields hold providers rather than resolved objects, so nothing is looked up until get
   * runs, and each later get call asks again.
   */
  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private final Provider<CurrentEpgUseCase> currentEpgUseCaseProvider;

  private final Provider<ChannelListUseCase> channelListUseCaseProvider;

  private final Provider<FavouriteUseCase> favouriteUseCaseProvider;

  private final Provider<KidsModeUseCase> kidsModeUseCaseProvider;

  private final Provider<PremiumIconUseCase> premiumIconUseCaseProvider;

  private final Provider<Billing> billingProvider;

  private final Provider<ConditionsData> conditionsDataProvider;

  private final Provider<StartAppUseCase> startAppUseCaseProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<MuteRepository> muteRepositoryProvider;

  private final Provider<PushUseCase> pushUseCaseProvider;

  private final Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider;

  private final Provider<ChannelsDisplayModeUseCase> channelsDisplayModeUseCaseProvider;

  /**
   * This PresetsRepository is a different type from the imported
   * alnera.ru.domain.PresetsRepository. Both are injected side by side, so this one must stay
   * fully qualified to avoid a name clash.
   */
  private final Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider;

  /**
   * The constructor is private, so instances come only through create. The parameters arrive in
   * the same order as the SidebarViewModel constructor's, and each is stored as given, with no
   * null check.
   */
  private SidebarViewModel_Factory(Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<ChannelListUseCase> channelListUseCaseProvider,
      Provider<FavouriteUseCase> favouriteUseCaseProvider,
      Provider<KidsModeUseCase> kidsModeUseCaseProvider,
      Provider<PremiumIconUseCase> premiumIconUseCaseProvider, Provider<Billing> billingProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<StartAppUseCase> startAppUseCaseProvider,
      Provider<Configuration> configurationProvider,
      Provider<MuteRepository> muteRepositoryProvider, Provider<PushUseCase> pushUseCaseProvider,
      Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider,
      Provider<ChannelsDisplayModeUseCase> channelsDisplayModeUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    // Every field is final and get reads all of them, so each one must be assigned here or the
    // class will not compile.
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.currentEpgUseCaseProvider = currentEpgUseCaseProvider;
    this.channelListUseCaseProvider = channelListUseCaseProvider;
    this.favouriteUseCaseProvider = favouriteUseCaseProvider;
    this.kidsModeUseCaseProvider = kidsModeUseCaseProvider;
    this.premiumIconUseCaseProvider = premiumIconUseCaseProvider;
    this.billingProvider = billingProvider;
    this.conditionsDataProvider = conditionsDataProvider;
    this.startAppUseCaseProvider = startAppUseCaseProvider;
    this.configurationProvider = configurationProvider;
    this.muteRepositoryProvider = muteRepositoryProvider;
    this.pushUseCaseProvider = pushUseCaseProvider;
    this.returnFromKidsUseCaseProvider = returnFromKidsUseCaseProvider;
    this.channelsDisplayModeUseCaseProvider = channelsDisplayModeUseCaseProvider;
    this.newPresetsRepositoryProvider = newPresetsRepositoryProvider;
  }

  @Override
  public SidebarViewModel get() {
    // Java evaluates these arguments left to right, so presetsRepositoryProvider is asked first
    // and newPresetsRepositoryProvider last. If any provider throws, the exception propagates and
    // no view model is built, although the providers before it in the list have already been
    // called.
    return newInstance(presetsRepositoryProvider.get(), currentEpgUseCaseProvider.get(), channelListUseCaseProvider.get(), favouriteUseCaseProvider.get(), kidsModeUseCaseProvider.get(), premiumIconUseCaseProvider.get(), billingProvider.get(), conditionsDataProvider.get(), startAppUseCaseProvider.get(), configurationProvider.get(), muteRepositoryProvider.get(), pushUseCaseProvider.get(), returnFromKidsUseCaseProvider.get(), channelsDisplayModeUseCaseProvider.get(), newPresetsRepositoryProvider.get());
  }

  /**
   * This static entry point wires the factory into the graph and adds nothing beyond the private
   * constructor. Adding or removing a dependency means changing this method, the constructor, get
   * and newInstance together.
   */
  public static SidebarViewModel_Factory create(
      Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<ChannelListUseCase> channelListUseCaseProvider,
      Provider<FavouriteUseCase> favouriteUseCaseProvider,
      Provider<KidsModeUseCase> kidsModeUseCaseProvider,
      Provider<PremiumIconUseCase> premiumIconUseCaseProvider, Provider<Billing> billingProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<StartAppUseCase> startAppUseCaseProvider,
      Provider<Configuration> configurationProvider,
      Provider<MuteRepository> muteRepositoryProvider, Provider<PushUseCase> pushUseCaseProvider,
      Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider,
      Provider<ChannelsDisplayModeUseCase> channelsDisplayModeUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    return new SidebarViewModel_Factory(presetsRepositoryProvider, currentEpgUseCaseProvider, channelListUseCaseProvider, favouriteUseCaseProvider, kidsModeUseCaseProvider, premiumIconUseCaseProvider, billingProvider, conditionsDataProvider, startAppUseCaseProvider, configurationProvider, muteRepositoryProvider, pushUseCaseProvider, returnFromKidsUseCaseProvider, channelsDisplayModeUseCaseProvider, newPresetsRepositoryProvider);
  }

  /**
   * Builds the view model straight from resolved objects, so other code can construct one without
   * providers. The arguments pass through as given, with no null checks here.
   */
  public static SidebarViewModel newInstance(PresetsRepository presetsRepository,
      CurrentEpgUseCase currentEpgUseCase, ChannelListUseCase channelListUseCase,
      FavouriteUseCase favouriteUseCase, KidsModeUseCase kidsModeUseCase,
      PremiumIconUseCase premiumIconUseCase, Billing billing, ConditionsData conditionsData,
      StartAppUseCase startAppUseCase, Configuration configuration, MuteRepository muteRepository,
      PushUseCase pushUseCase, ReturnFromKidsUseCase returnFromKidsUseCase,
      ChannelsDisplayModeUseCase channelsDisplayModeUseCase,
      alnera.ru.common.repositories.presets.PresetsRepository newPresetsRepository) {
    // The argument order must match the SidebarViewModel constructor's parameter order. The two
    // PresetsRepository types sit at opposite ends: the domain one first, the common one last.
    return new SidebarViewModel(presetsRepository, currentEpgUseCase, channelListUseCase, favouriteUseCase, kidsModeUseCase, premiumIconUseCase, billing, conditionsData, startAppUseCase, configuration, muteRepository, pushUseCase, returnFromKidsUseCase, channelsDisplayModeUseCase, newPresetsRepository);
  }
}
