/*
 * Supplies the NskUseCase by calling DataModule.provideNskUseCase with an application Context
 * drawn from a Provider, then checks the result for null before returning it.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.nsk.NskUseCase;

/**
 * Declares singleton scope as metadata only; this class stores no use case.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideNskUseCaseFactory implements Factory<NskUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideNskUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context and calls into the module anew on every call.
   */
  @Override
  public NskUseCase get() {
    return provideNskUseCase(module, contextProvider.get());
  }

  /**
   * The sole way to build the factory, since its constructor is private.
   */
  public static DataModule_ProvideNskUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideNskUseCaseFactory(module, contextProvider);
  }

  /**
   * A null from the module becomes a NullPointerException, so no caller sees null.
   */
  public static NskUseCase provideNskUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNskUseCase(context));
  }
}
