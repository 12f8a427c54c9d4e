/*
 * Supplies the ConfigUseCase by passing an application Context from a Provider into
 * DataModule.provideConfigUseCase, with a null check on what comes back.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.config.ConfigUseCase;

/**
 * Singleton scope is metadata only; this class holds no use case between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideConfigUseCaseFactory implements Factory<ConfigUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConfigUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Fetches the Context lazily on each call and forwards it to the static helper.
   */
  @Override
  public ConfigUseCase get() {
    return provideConfigUseCase(module, contextProvider.get());
  }

  /**
   * Single construction path, because the constructor is private.
   */
  public static DataModule_ProvideConfigUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideConfigUseCaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if the module method returns null.
   */
  public static ConfigUseCase provideConfigUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigUseCase(context));
  }
}
