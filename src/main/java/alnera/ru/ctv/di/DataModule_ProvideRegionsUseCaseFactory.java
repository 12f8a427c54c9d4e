/*
 * Wraps DataModule.provideRegionsUseCase as a Factory for RegionsUseCase. The factory holds the
 * module and a provider of the application Context; get() resolves the Context and forwards both
 * to the static method, which refuses a null result.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.RegionsUseCase;

/**
 * The Singleton scope and Context qualifier appear here only as metadata for the component.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideRegionsUseCaseFactory implements Factory<RegionsUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideRegionsUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegionsUseCase get() {
    return provideRegionsUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideRegionsUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    // create() stores the references only; neither the module nor the provider is called until
    // get().
    return new DataModule_ProvideRegionsUseCaseFactory(module, contextProvider);
  }

  public static RegionsUseCase provideRegionsUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegionsUseCase(context));
  }
}
