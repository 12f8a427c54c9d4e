/*
 * Dagger factory that builds a new AutoPauseUseCase on every get, pulling an AutoPauseRepository
 * from its provider at that moment. create wraps a provider in a factory, and newInstance builds
 * the use case straight from a repository; get also goes through newInstance.
 */
package alnera.ru.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.repositories.AutoPauseRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoPauseUseCase_Factory implements Factory<AutoPauseUseCase> {
  private final Provider<AutoPauseRepository> autoPauseRepositoryProvider;

  private AutoPauseUseCase_Factory(Provider<AutoPauseRepository> autoPauseRepositoryProvider) {
    this.autoPauseRepositoryProvider = autoPauseRepositoryProvider;
  }

  @Override
  public AutoPauseUseCase get() {
    // The provider is read on each call, so the scope of the repository binding decides whether
    // separate use cases share one repository.
    return newInstance(autoPauseRepositoryProvider.get());
  }

  public static AutoPauseUseCase_Factory create(
      Provider<AutoPauseRepository> autoPauseRepositoryProvider) {
    return new AutoPauseUseCase_Factory(autoPauseRepositoryProvider);
  }

  public static AutoPauseUseCase newInstance(AutoPauseRepository autoPauseRepository) {
    return new AutoPauseUseCase(autoPauseRepository);
  }
}
