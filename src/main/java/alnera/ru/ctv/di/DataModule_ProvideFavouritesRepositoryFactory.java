/*
 * Supplies the FavouritesRepository by handing an application Context from a Provider to
 * DataModule.provideFavouritesRepository. The static helper is shared by get() and direct callers,
 * and it turns a null result into an exception.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.repositories.FavouritesRepository;

/**
 * Singleton scope is recorded only as metadata, because there is no field here to hold a
 * repository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideFavouritesRepositoryFactory implements Factory<FavouritesRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideFavouritesRepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is resolved at each call, so every call goes back to the provider and then to the
   * module.
   */
  @Override
  public FavouritesRepository get() {
    return provideFavouritesRepository(module, contextProvider.get());
  }

  /**
   * Only construction route, given the private constructor.
   */
  public static DataModule_ProvideFavouritesRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideFavouritesRepositoryFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static FavouritesRepository provideFavouritesRepository(DataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouritesRepository(context));
  }
}
