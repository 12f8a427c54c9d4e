/*
 * Supplies the OnboardingUseCase by calling DataModule.provideOnboardingUseCase with an
 * application Context obtained from a Provider. The static helper serves both get() and direct
 * callers, and it makes sure the return value is not null.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.onboarding.OnboardingUseCase;

/**
 * The singleton scope exists only as metadata, and no use case instance is stored in this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideOnboardingUseCaseFactory implements Factory<OnboardingUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideOnboardingUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call resolves the Context again before asking the module for the use case.
   */
  @Override
  public OnboardingUseCase get() {
    return provideOnboardingUseCase(module, contextProvider.get());
  }

  /**
   * With a private constructor, this is the single construction path.
   */
  public static DataModule_ProvideOnboardingUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideOnboardingUseCaseFactory(module, contextProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException.
   */
  public static OnboardingUseCase provideOnboardingUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingUseCase(context));
  }
}
