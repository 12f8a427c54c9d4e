/*
 * Exposes DataModule.providePoliciesUseCase as a Factory for PoliciesUseCase. create() captures
 * the module and a Context provider; get() reads the Context and passes both to the static method,
 * which checks the result for null.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.PoliciesUseCase;

/**
 * The metadata records a Singleton scope and the ApplicationContext qualifier on the Context
 * dependency; the factory applies neither itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidePoliciesUseCaseFactory implements Factory<PoliciesUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePoliciesUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PoliciesUseCase get() {
    return providePoliciesUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePoliciesUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePoliciesUseCaseFactory(module, contextProvider);
  }

  public static PoliciesUseCase providePoliciesUseCase(DataModule instance, Context context) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePoliciesUseCase(context));
  }
}
