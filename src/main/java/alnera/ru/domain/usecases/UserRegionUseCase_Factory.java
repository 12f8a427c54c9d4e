/*
 * Dagger factory that builds a new UserRegionUseCase on every get from a PresetsRepository taken
 * from its provider at that moment. create wraps the provider, and newInstance builds the use case
 * from a resolved repository; get also goes through newInstance.
 */
package alnera.ru.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.PresetsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRegionUseCase_Factory implements Factory<UserRegionUseCase> {
  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private UserRegionUseCase_Factory(Provider<PresetsRepository> presetsRepositoryProvider) {
    this.presetsRepositoryProvider = presetsRepositoryProvider;
  }

  @Override
  public UserRegionUseCase get() {
    // The provider is read anew on each call, so whether use cases share one repository depends on
    // the scope of its binding.
    return newInstance(presetsRepositoryProvider.get());
  }

  public static UserRegionUseCase_Factory create(
      Provider<PresetsRepository> presetsRepositoryProvider) {
    return new UserRegionUseCase_Factory(presetsRepositoryProvider);
  }

  public static UserRegionUseCase newInstance(PresetsRepository presetsRepository) {
    return new UserRegionUseCase(presetsRepository);
  }
}
