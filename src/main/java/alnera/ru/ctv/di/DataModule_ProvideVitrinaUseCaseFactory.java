/*
 * Exposes DataModule.provideVitrinaUseCase as a Factory for VitrinaUseCase, supplying the
 * ApplicationContext-qualified Context from a provider. The module and provider are fixed at
 * create(); get() resolves the Context per call and relies on the static method's null check.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.vitrina.VitrinaUseCase;

/**
 * The Singleton scope is listed for the component that wraps this factory; the factory itself
 * makes a fresh module call each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideVitrinaUseCaseFactory implements Factory<VitrinaUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideVitrinaUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VitrinaUseCase get() {
    return provideVitrinaUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideVitrinaUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideVitrinaUseCaseFactory(module, contextProvider);
  }

  public static VitrinaUseCase provideVitrinaUseCase(DataModule instance, Context context) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVitrinaUseCase(context));
  }
}
