/*
 * Adapts DataModule.providePlaylistUseCase into a Factory for PlaylistUseCase, feeding it the
 * ApplicationContext-qualified Context named in the metadata. The static provide method can be
 * called directly with a module and Context, while get() supplies both from the stored fields.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.playlist.PlaylistUseCase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidePlaylistUseCaseFactory implements Factory<PlaylistUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create().
   */
  private DataModule_ProvidePlaylistUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistUseCase get() {
    // Each call yields whatever the module returns; scoping is left to the component.
    return providePlaylistUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvidePlaylistUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePlaylistUseCaseFactory(module, contextProvider);
  }

  public static PlaylistUseCase providePlaylistUseCase(DataModule instance, Context context) {
    // Null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistUseCase(context));
  }
}
