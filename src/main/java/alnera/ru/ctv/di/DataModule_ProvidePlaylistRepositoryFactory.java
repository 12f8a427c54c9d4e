/*
 * Turns DataModule.providePlaylistRepository(Context) into a Factory so the graph can obtain the
 * domain-package PlaylistRepository on demand. The module and a Context provider are captured once
 * through create(); each get() asks the provider for the Context, then routes through the static
 * method.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.playlist.PlaylistRepository;

/**
 * Binds alnera.ru.domain.playlist.PlaylistRepository. The PlaylistModule binding returns a
 * different PlaylistRepository type from another package, so the two bindings do not conflict.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidePlaylistRepositoryFactory implements Factory<PlaylistRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidePlaylistRepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlaylistRepository get() {
    // No caching happens here; repeated get() calls reach the module method again unless the
    // component applies the Singleton scope around this factory.
    return providePlaylistRepository(module, contextProvider.get());
  }

  public static DataModule_ProvidePlaylistRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePlaylistRepositoryFactory(module, contextProvider);
  }

  public static PlaylistRepository providePlaylistRepository(DataModule instance, Context context) {
    // A null return from the module throws NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.providePlaylistRepository(context));
  }
}
