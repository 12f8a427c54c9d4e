/*
 * Gives the dependency graph PresetsRepository objects built by
 * DataModule.providePresetsRepository from the application Context. The factory stores only the
 * module and a Context provider, asks the provider on each get(), and lets the static method
 * enforce a non-null result.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.PresetsRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidePresetsRepositoryFactory implements Factory<PresetsRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Construction is private; use create(), which stores both references without calling either.
   */
  private DataModule_ProvidePresetsRepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresetsRepository get() {
    return providePresetsRepository(module, contextProvider.get());
  }

  public static DataModule_ProvidePresetsRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePresetsRepositoryFactory(module, contextProvider);
  }

  public static PresetsRepository providePresetsRepository(DataModule instance, Context context) {
    // A null repository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePresetsRepository(context));
  }
}
