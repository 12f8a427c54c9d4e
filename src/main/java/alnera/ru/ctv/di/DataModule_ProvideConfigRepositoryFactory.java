/*
 * Supplies the ConfigRepository by calling DataModule.provideConfigRepository with an application
 * Context taken from a Provider. get() and outside callers share the static helper, and that
 * helper guarantees a non-null return.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.config.ConfigRepository;

/**
 * The singleton scope is recorded but not enforced here, since the class has no field for the
 * repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConfigRepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call re-resolves the Context and asks the module again.
   */
  @Override
  public ConfigRepository get() {
    return provideConfigRepository(module, contextProvider.get());
  }

  /**
   * Constructor is private, so instances are created only here.
   */
  public static DataModule_ProvideConfigRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideConfigRepositoryFactory(module, contextProvider);
  }

  /**
   * A null result from the module is rejected with a NullPointerException.
   */
  public static ConfigRepository provideConfigRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(context));
  }
}
