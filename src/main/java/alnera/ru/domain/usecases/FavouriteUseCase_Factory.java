/*
 * Dagger factory that builds a new FavouriteUseCase on every get from two dependencies, a
 * FavouritesRepository and a PresetsRepository, each taken from its own provider. create stores
 * both providers, and newInstance builds the use case from already resolved repositories; get
 * resolves both providers and then calls newInstance.
 */
package alnera.ru.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.repositories.FavouritesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FavouriteUseCase_Factory implements Factory<FavouriteUseCase> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private FavouriteUseCase_Factory(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<PresetsRepository> presetsRepositoryProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.presetsRepositoryProvider = presetsRepositoryProvider;
  }

  @Override
  public FavouriteUseCase get() {
    // Both providers are read on every call, favourites first and then presets, matching the order
    // of the parameters of newInstance and of the use case constructor.
    return newInstance(favouritesRepositoryProvider.get(), presetsRepositoryProvider.get());
  }

  public static FavouriteUseCase_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<PresetsRepository> presetsRepositoryProvider) {
    return new FavouriteUseCase_Factory(favouritesRepositoryProvider, presetsRepositoryProvider);
  }

  // Lets callers that already hold both repositories build the use case without going through
  // providers.
  public static FavouriteUseCase newInstance(FavouritesRepository favouritesRepository,
      PresetsRepository presetsRepository) {
    return new FavouriteUseCase(favouritesRepository, presetsRepository);
  }
}
