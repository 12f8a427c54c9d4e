/*
 * Builds the AutoPauseRepository from two inputs, an application Context and an AutoPauseDao, each
 * drawn from its own Provider on request. get() resolves both and hands them to
 * DataModule.provideAutoPauseRepository through the static helper, which rejects null.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.data.local.AutoPauseDao;
import alnera.ru.domain.repositories.AutoPauseRepository;

/**
 * Singleton scope is only recorded here as metadata; this class keeps no instance, so any
 * single-instance reuse must come from whatever holds the factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideAutoPauseRepositoryFactory implements Factory<AutoPauseRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get(), so the DAO comes from whatever that provider returns at call time.
   */
  private final Provider<AutoPauseDao> autoPauseDaoProvider;

  private DataModule_ProvideAutoPauseRepositoryFactory(DataModule module,
      Provider<Context> contextProvider, Provider<AutoPauseDao> autoPauseDaoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.autoPauseDaoProvider = autoPauseDaoProvider;
  }

  /**
   * Java evaluates arguments left to right, so the Context provider is asked before the DAO
   * provider.
   */
  @Override
  public AutoPauseRepository get() {
    return provideAutoPauseRepository(module, contextProvider.get(), autoPauseDaoProvider.get());
  }

  public static DataModule_ProvideAutoPauseRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<AutoPauseDao> autoPauseDaoProvider) {
    return new DataModule_ProvideAutoPauseRepositoryFactory(module, contextProvider, autoPauseDaoProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides when the module returns null.
   */
  public static AutoPauseRepository provideAutoPauseRepository(DataModule instance, Context context,
      AutoPauseDao autoPauseDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideAutoPauseRepository(context, autoPauseDao));
  }
}
