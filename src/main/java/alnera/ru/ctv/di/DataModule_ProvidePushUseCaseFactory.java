/*
 * Produces PushUseCase objects for the graph via DataModule.providePushUseCase, passing the
 * Context obtained from the stored provider at each get() call. The static method checks that the
 * module did not return null.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.PushUseCase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidePushUseCaseFactory implements Factory<PushUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePushUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushUseCase get() {
    // Without the component's Singleton handling, two get() calls would call the module twice;
    // this class keeps no instance.
    return providePushUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePushUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePushUseCaseFactory(module, contextProvider);
  }

  public static PushUseCase providePushUseCase(DataModule instance, Context context) {
    // Null results throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePushUseCase(context));
  }
}
