/*
 * Dagger factory that builds a new PremiumIconUseCase on every get from a ConfigRepository and a
 * ConditionsData, each pulled from its provider at call time. create stores both providers, and
 * newInstance builds the use case from resolved values; get resolves both providers and then
 * delegates to newInstance.
 */
package alnera.ru.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.config.ConfigRepository;
import alnera.ru.domain.models.ConditionsData;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumIconUseCase_Factory implements Factory<PremiumIconUseCase> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ConditionsData> conditionsDataProvider;

  private PremiumIconUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<ConditionsData> conditionsDataProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.conditionsDataProvider = conditionsDataProvider;
  }

  @Override
  public PremiumIconUseCase get() {
    // The config repository is resolved before the conditions data, matching the order of the
    // parameters of newInstance; each call yields a fresh use case.
    return newInstance(configRepositoryProvider.get(), conditionsDataProvider.get());
  }

  public static PremiumIconUseCase_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ConditionsData> conditionsDataProvider) {
    return new PremiumIconUseCase_Factory(configRepositoryProvider, conditionsDataProvider);
  }

  public static PremiumIconUseCase newInstance(ConfigRepository configRepository,
      ConditionsData conditionsData) {
    return new PremiumIconUseCase(configRepository, conditionsData);
  }
}
