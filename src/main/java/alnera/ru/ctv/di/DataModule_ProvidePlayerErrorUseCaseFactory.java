/*
 * Supplies the PlayerErrorUseCase by handing an application Context from a Provider to
 * DataModule.providePlayerErrorUseCase. get() goes through the static helper, which turns a null
 * result into an exception.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.PlayerErrorUseCase;

/**
 * Singleton scope is recorded as metadata only; nothing here caches the use case between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidePlayerErrorUseCaseFactory implements Factory<PlayerErrorUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePlayerErrorUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Looks up the Context on every call and asks the module again each time.
   */
  @Override
  public PlayerErrorUseCase get() {
    return providePlayerErrorUseCase(module, contextProvider.get());
  }

  /**
   * The private constructor leaves this factory method as the only way to create an instance.
   */
  public static DataModule_ProvidePlayerErrorUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePlayerErrorUseCaseFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides when the module gives back null.
   */
  public static PlayerErrorUseCase providePlayerErrorUseCase(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerErrorUseCase(context));
  }
}
