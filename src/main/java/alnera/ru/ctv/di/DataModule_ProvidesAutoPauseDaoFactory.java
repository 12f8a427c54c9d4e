/*
 * Provides AutoPauseDao objects by calling DataModule.providesAutoPauseDao with the application
 * Context. create() records the module and Context provider; get() obtains the Context at call
 * time and goes through the static method, which refuses null.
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

/**
 * The Singleton scope recorded here is applied by the component; this class keeps no instance
 * between get() calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvidesAutoPauseDaoFactory implements Factory<AutoPauseDao> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvidesAutoPauseDaoFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AutoPauseDao get() {
    return providesAutoPauseDao(module, contextProvider.get());
  }

  public static DataModule_ProvidesAutoPauseDaoFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidesAutoPauseDaoFactory(module, contextProvider);
  }

  public static AutoPauseDao providesAutoPauseDao(DataModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAutoPauseDao(context));
  }
}
