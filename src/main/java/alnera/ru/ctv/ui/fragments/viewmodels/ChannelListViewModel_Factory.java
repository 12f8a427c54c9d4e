/*
 * Builds ChannelListViewModel instances for the Dagger graph from ten dependency providers.
 * Because the constructor is private, outside callers get a factory only through create, which
 * stores the providers. Each later get call pulls one value from every provider and hands them to
 * newInstance, which calls the view model's constructor. Nothing is cached here, so every get
 * yields a new view model. Whether the dependencies themselves are fresh or reused depends on the
 * providers passed in.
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
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.usecases.ChannelListUseCase;
import alnera.ru.domain.usecases.FavouriteUseCase;
import alnera.ru.domain.usecases.KidsModeUseCase;
import alnera.ru.domain.usecases.PremiumIconUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChannelListViewModel_Factory implements Factory<ChannelListViewModel> {
  /**
   * Providers are kept instead of resolved values, so dependencies are fetched on each get call
   * and not when the factory is built. There is one provider for each view model constructor
   * parameter, kept in the same order.
   */
  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private final Provider<CurrentEpgUseCase> currentEpgUseCaseProvider;

  private final Provider<ChannelListUseCase> channelListUseCaseProvider;

  private final Provider<FavouriteUseCase> favouriteUseCaseProvider;

  private final Provider<KidsModeUseCase> kidsModeUseCaseProvider;

  private final Provider<PremiumIconUseCase> premiumIconUseCaseProvider;

  private final Provider<Billing> billingProvider;

  private final Provider<ConditionsData> conditionsDataProvider;

  /**
   * This PresetsRepository is from alnera.ru.common.repositories.presets, a different type from
   * the imported alnera.ru.domain.PresetsRepository above. Both are passed through.
   */
  private final Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider;

  private final Provider<ConfigUseCase> configUseCaseProvider;

  /**
   * Only stores references and calls no provider, so building the factory never creates any
   * dependency.
   */
  private ChannelListViewModel_Factory(Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<ChannelListUseCase> channelListUseCaseProvider,
      Provider<FavouriteUseCase> favouriteUseCaseProvider,
      Provider<KidsModeUseCase> kidsModeUseCaseProvider,
      Provider<PremiumIconUseCase> premiumIconUseCaseProvider, Provider<Billing> billingProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider,
      Provider<ConfigUseCase> configUseCaseProvider) {
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.currentEpgUseCaseProvider = currentEpgUseCaseProvider;
    this.channelListUseCaseProvider = channelListUseCaseProvider;
    this.favouriteUseCaseProvider = favouriteUseCaseProvider;
    this.kidsModeUseCaseProvider = kidsModeUseCaseProvider;
    this.premiumIconUseCaseProvider = premiumIconUseCaseProvider;
    this.billingProvider = billingProvider;
    this.conditionsDataProvider = conditionsDataProvider;
    this.newPresetsRepositoryProvider = newPresetsRepositoryProvider;
    this.configUseCaseProvider = configUseCaseProvider;
  }

  @Override
  public ChannelListViewModel get() {
    return newInstance(presetsRepositoryProvider.get(), currentEpgUseCaseProvider.get(), channelListUseCaseProvider.get(), favouriteUseCaseProvider.get(), kidsModeUseCaseProvider.get(), premiumIconUseCaseProvider.get(), billingProvider.get(), conditionsDataProvider.get(), newPresetsRepositoryProvider.get(), configUseCaseProvider.get());
  }

  /**
   * Passes its arguments straight to the private constructor in the same order without checking
   * them. A null provider therefore fails only later, when get dereferences it.
   */
  public static ChannelListViewModel_Factory create(
      Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<ChannelListUseCase> channelListUseCaseProvider,
      Provider<FavouriteUseCase> favouriteUseCaseProvider,
      Provider<KidsModeUseCase> kidsModeUseCaseProvider,
      Provider<PremiumIconUseCase> premiumIconUseCaseProvider, Provider<Billing> billingProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider,
      Provider<ConfigUseCase> configUseCaseProvider) {
    return new ChannelListViewModel_Factory(presetsRepositoryProvider, currentEpgUseCaseProvider, channelListUseCaseProvider, favouriteUseCaseProvider, kidsModeUseCaseProvider, premiumIconUseCaseProvider, billingProvider, conditionsDataProvider, newPresetsRepositoryProvider, configUseCaseProvider);
  }

  /**
   * Builds the view model directly from already-resolved values and skips the providers. Each call
   * returns a new object, and get relies on it for the actual construction.
   */
  public static ChannelListViewModel newInstance(PresetsRepository presetsRepository,
      CurrentEpgUseCase currentEpgUseCase, ChannelListUseCase channelListUseCase,
      FavouriteUseCase favouriteUseCase, KidsModeUseCase kidsModeUseCase,
      PremiumIconUseCase premiumIconUseCase, Billing billing, ConditionsData conditionsData,
      alnera.ru.common.repositories.presets.PresetsRepository newPresetsRepository,
      ConfigUseCase configUseCase) {
    return new ChannelListViewModel(presetsRepository, currentEpgUseCase, channelListUseCase, favouriteUseCase, kidsModeUseCase, premiumIconUseCase, billing, conditionsData, newPresetsRepository, configUseCase);
  }
}
