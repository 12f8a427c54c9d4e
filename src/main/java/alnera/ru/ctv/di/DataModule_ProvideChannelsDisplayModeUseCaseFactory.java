/*
 * Supplies the ChannelsDisplayModeUseCase by calling DataModule.provideChannelsDisplayModeUseCase
 * with an application Context obtained from a Provider. get() forwards to the static helper, which
 * checks the result for null before returning it.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase;

/**
 * Singleton is recorded as metadata; this factory stores no use case, so each get() reaches the
 * module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideChannelsDisplayModeUseCaseFactory implements Factory<ChannelsDisplayModeUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideChannelsDisplayModeUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is looked up at call time, not at construction, so the provider is consulted on
   * every call.
   */
  @Override
  public ChannelsDisplayModeUseCase get() {
    return provideChannelsDisplayModeUseCase(module, contextProvider.get());
  }

  /**
   * Only way to obtain the factory, as its constructor is private.
   */
  public static DataModule_ProvideChannelsDisplayModeUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideChannelsDisplayModeUseCaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides when the module returns null.
   */
  public static ChannelsDisplayModeUseCase provideChannelsDisplayModeUseCase(DataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsDisplayModeUseCase(context));
  }
}
