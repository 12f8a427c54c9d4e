/*
 * Supplies the Configuration object by calling DataModule.provideConfiguration with an application
 * Context resolved from a Provider. get() delegates to the static helper, which stops a null from
 * reaching any caller.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.utils.models.Configuration;

/**
 * Singleton scope is stated as metadata; the factory keeps no Configuration of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideConfigurationFactory implements Factory<Configuration> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConfigurationFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Looks up the Context and calls the module on every invocation.
   */
  @Override
  public Configuration get() {
    return provideConfiguration(module, contextProvider.get());
  }

  /**
   * The constructor is private, which leaves this as the only way to build the factory.
   */
  public static DataModule_ProvideConfigurationFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideConfigurationFactory(module, contextProvider);
  }

  /**
   * Raises NullPointerException through checkNotNullFromProvides when the module yields null.
   */
  public static Configuration provideConfiguration(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration(context));
  }
}
