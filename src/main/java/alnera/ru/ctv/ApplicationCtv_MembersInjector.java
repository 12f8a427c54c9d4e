/*
 * Fills the two PresetsRepository fields of ApplicationCtv from two separate providers;
 * injectMembers pulls one value from each provider on every call and passes it to the matching
 * static setter.
 */
package alnera.ru.ctv;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import alnera.ru.common.repositories.presets.PresetsRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationCtv_MembersInjector implements MembersInjector<ApplicationCtv> {
  // Both providers have the same type and the qualifier metadata is empty, so which binding each
  // one delivers is decided by the code that calls create.
  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private final Provider<PresetsRepository> newPresetsRepositoryProvider;

  private ApplicationCtv_MembersInjector(Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<PresetsRepository> newPresetsRepositoryProvider) {
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.newPresetsRepositoryProvider = newPresetsRepositoryProvider;
  }

  public static MembersInjector<ApplicationCtv> create(
      Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<PresetsRepository> newPresetsRepositoryProvider) {
    return new ApplicationCtv_MembersInjector(presetsRepositoryProvider, newPresetsRepositoryProvider);
  }

  @Override
  public void injectMembers(ApplicationCtv instance) {
    injectPresetsRepository(instance, presetsRepositoryProvider.get());
    injectNewPresetsRepository(instance, newPresetsRepositoryProvider.get());
  }

  // Assigns the field directly, so ApplicationCtv.presetsRepository must stay non-private; the
  // annotation records the target field name.
  @InjectedFieldSignature("alnera.ru.ctv.ApplicationCtv.presetsRepository")
  public static void injectPresetsRepository(ApplicationCtv instance,
      PresetsRepository presetsRepository) {
    instance.presetsRepository = presetsRepository;
  }

  // Same as above for newPresetsRepository; renaming either field breaks this direct assignment.
  @InjectedFieldSignature("alnera.ru.ctv.ApplicationCtv.newPresetsRepository")
  public static void injectNewPresetsRepository(ApplicationCtv instance,
      PresetsRepository newPresetsRepository) {
    instance.newPresetsRepository = newPresetsRepository;
  }
}
