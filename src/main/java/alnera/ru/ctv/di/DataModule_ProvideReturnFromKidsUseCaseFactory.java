/*
 * Builds ReturnFromKidsUseCase for the graph through DataModule.provideReturnFromKidsUseCase, with
 * the application Context supplied by a provider. Each get() resolves the Context anew and routes
 * through the static method, which callers holding just a module and Context can also use
 * directly.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.ReturnFromKidsUseCase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideReturnFromKidsUseCaseFactory implements Factory<ReturnFromKidsUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideReturnFromKidsUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReturnFromKidsUseCase get() {
    // No result is cached in this factory; scoping is the component's job.
    return provideReturnFromKidsUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideReturnFromKidsUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideReturnFromKidsUseCaseFactory(module, contextProvider);
  }

  public static ReturnFromKidsUseCase provideReturnFromKidsUseCase(DataModule instance,
      Context context) {
    // The module must not return null, or NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideReturnFromKidsUseCase(context));
  }
}
