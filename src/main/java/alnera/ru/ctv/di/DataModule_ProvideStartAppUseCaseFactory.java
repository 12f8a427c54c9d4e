/*
 * Supplies StartAppUseCase by calling DataModule.provideStartAppUseCase with the application
 * Context. The module and Context provider are captured by create(); get() reads the Context at
 * call time and passes through the null-checking static method.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.StartAppUseCase;

/**
 * Metadata records the Singleton scope and ApplicationContext qualifier; caching is done by the
 * component, not here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideStartAppUseCaseFactory implements Factory<StartAppUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideStartAppUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StartAppUseCase get() {
    return provideStartAppUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideStartAppUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideStartAppUseCaseFactory(module, contextProvider);
  }

  public static StartAppUseCase provideStartAppUseCase(DataModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStartAppUseCase(context));
  }
}
