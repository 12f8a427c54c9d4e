/*
 * Dagger factory that builds a new KidsModeUseCase on every get from three dependencies: a
 * PlaylistRepository, a Configuration and a ConditionsData, each taken from its own provider at
 * call time. create stores the three providers, and newInstance builds the use case from resolved
 * values; get resolves each provider in turn and passes the results to newInstance.
 */
package alnera.ru.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.playlist.PlaylistRepository;
import alnera.ru.domain.utils.models.Configuration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KidsModeUseCase_Factory implements Factory<KidsModeUseCase> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ConditionsData> conditionsDataProvider;

  private KidsModeUseCase_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<ConditionsData> conditionsDataProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.configurationProvider = configurationProvider;
    this.conditionsDataProvider = conditionsDataProvider;
  }

  @Override
  public KidsModeUseCase get() {
    // The three providers are read on each call in the order playlist, configuration, conditions,
    // which is the order the use case constructor expects. Whether the values are shared between
    // use cases depends on how each binding is scoped.
    return newInstance(playlistRepositoryProvider.get(), configurationProvider.get(), conditionsDataProvider.get());
  }

  public static KidsModeUseCase_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<ConditionsData> conditionsDataProvider) {
    return new KidsModeUseCase_Factory(playlistRepositoryProvider, configurationProvider, conditionsDataProvider);
  }

  // Takes already resolved dependencies, so it can build the use case outside the factory, for
  // example in a test that supplies its own repository and configuration.
  public static KidsModeUseCase newInstance(PlaylistRepository playlistRepository,
      Configuration configuration, ConditionsData conditionsData) {
    return new KidsModeUseCase(playlistRepository, configuration, conditionsData);
  }
}
