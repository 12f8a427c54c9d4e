/*
 * Supplies the OnCreateUseCase by passing an application Context, fetched from a Provider, to
 * DataModule.provideOnCreateUseCase. get() forwards to the static helper, which rejects a null
 * result.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.OnCreateUseCase;

/**
 * Singleton scope is carried as metadata; the factory has no field holding a use case, so it does
 * not cache one.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideOnCreateUseCaseFactory implements Factory<OnCreateUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideOnCreateUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Queries the Context provider and the module each time it is called.
   */
  @Override
  public OnCreateUseCase get() {
    return provideOnCreateUseCase(module, contextProvider.get());
  }

  /**
   * Constructor is private; this method is the only way to obtain the factory.
   */
  public static DataModule_ProvideOnCreateUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideOnCreateUseCaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides when the module method returns null.
   */
  public static OnCreateUseCase provideOnCreateUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOnCreateUseCase(context));
  }
}
