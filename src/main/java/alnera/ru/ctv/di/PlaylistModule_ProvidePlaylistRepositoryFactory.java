/*
 * Obtains alnera.ru.common.repositories.PlaylistRepository from
 * PlaylistModule.providePlaylistRepository each time get() runs, passing through the static
 * method's non-null check.
 */
package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.repositories.PlaylistRepository;

/**
 * Binds alnera.ru.common.repositories.PlaylistRepository, a different type from the DataModule
 * PlaylistRepository. Only the module is needed, since no Context is passed.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlaylistModule_ProvidePlaylistRepositoryFactory implements Factory<PlaylistRepository> {
  /**
   * Set once through create() and reused by every get() call.
   */
  private final PlaylistModule module;

  private PlaylistModule_ProvidePlaylistRepositoryFactory(PlaylistModule module) {
    this.module = module;
  }

  @Override
  public PlaylistRepository get() {
    // The Singleton scope in the metadata is applied by the component around this factory, not
    // here.
    return providePlaylistRepository(module);
  }

  public static PlaylistModule_ProvidePlaylistRepositoryFactory create(PlaylistModule module) {
    return new PlaylistModule_ProvidePlaylistRepositoryFactory(module);
  }

  public static PlaylistRepository providePlaylistRepository(PlaylistModule instance) {
    // Null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistRepository());
  }
}
