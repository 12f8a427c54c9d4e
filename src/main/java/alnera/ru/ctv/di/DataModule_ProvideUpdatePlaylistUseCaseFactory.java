/*
 * Connects DataModule.provideUpdatePlaylistUseCase to the graph as a Factory for
 * UpdatePlaylistUseCase. get() takes a Context from the stored provider and passes it with the
 * module to the static method, whose null check guards every produced instance.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.usecases.UpdatePlaylistUseCase;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideUpdatePlaylistUseCaseFactory implements Factory<UpdatePlaylistUseCase> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only create() may call this; it stores the references without invoking them.
   */
  private DataModule_ProvideUpdatePlaylistUseCaseFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdatePlaylistUseCase get() {
    // Every call reaches the module again, since no instance is held here.
    return provideUpdatePlaylistUseCase(module, contextProvider.get());
  }

  public static DataModule_ProvideUpdatePlaylistUseCaseFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideUpdatePlaylistUseCaseFactory(module, contextProvider);
  }

  public static UpdatePlaylistUseCase provideUpdatePlaylistUseCase(DataModule instance,
      Context context) {
    // A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdatePlaylistUseCase(context));
  }
}
