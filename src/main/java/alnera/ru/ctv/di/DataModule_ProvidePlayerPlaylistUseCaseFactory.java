/*
 * Supplies PlayerPlaylistUseCase instances to the Hilt singleton graph by delegating to
 * DataModule.providePlayerPlaylistUseCase with the application Context. get() pulls a Context from
 * the provider and hands it, with the module, to the static method, which rejects a null result.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.PlayerPlaylistUseCase;

/**
 * The Singleton scope recorded here is applied by the component that wraps this factory; the
 * factory itself calls the module on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidePlayerPlaylistUseCaseFactory implements Factory<PlayerPlaylistUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePlayerPlaylistUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayerPlaylistUseCase get() {
    // The Context is fetched on each call rather than stored at construction.
    return providePlayerPlaylistUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePlayerPlaylistUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePlayerPlaylistUseCaseFactory(module, contextProvider);
  }

  public static PlayerPlaylistUseCase providePlayerPlaylistUseCase(DataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerPlaylistUseCase(context));
  }
}
