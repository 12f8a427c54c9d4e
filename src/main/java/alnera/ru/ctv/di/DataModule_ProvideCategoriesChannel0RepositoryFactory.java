/*
 * Supplies the CategoriesChannel0Repository by calling
 * DataModule.provideCategoriesChannel0Repository with an application Context resolved from a
 * Provider. get() is a thin wrapper over the static helper, and that helper turns a null from the
 * module into an exception.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.repositories.CategoriesChannel0Repository;

/**
 * The singleton scope is metadata only, because no instance field caches the repository here.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideCategoriesChannel0RepositoryFactory implements Factory<CategoriesChannel0Repository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideCategoriesChannel0RepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context on each call and re-invokes the module without storing the result.
   */
  @Override
  public CategoriesChannel0Repository get() {
    return provideCategoriesChannel0Repository(module, contextProvider.get());
  }

  /**
   * Sole entry point for construction, since the constructor is private.
   */
  public static DataModule_ProvideCategoriesChannel0RepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideCategoriesChannel0RepositoryFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module method yields null.
   */
  public static CategoriesChannel0Repository provideCategoriesChannel0Repository(DataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoriesChannel0Repository(context));
  }
}
