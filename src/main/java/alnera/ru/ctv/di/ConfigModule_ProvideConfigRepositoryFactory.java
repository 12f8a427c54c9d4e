package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.common.repositories.ConfigRepository;

/**
 * Calls ConfigModule.provideConfigRepository for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ConfigModule_ProvideConfigRepositoryFactory {
  private ConfigModule_ProvideConfigRepositoryFactory() {
  }

  public static ConfigRepository provideConfigRepository(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(context));
  }
}
