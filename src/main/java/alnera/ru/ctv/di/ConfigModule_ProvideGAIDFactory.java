package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.domain.PresetsRepository;

/**
 * Calls ConfigModule.provideGAID for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ConfigModule_ProvideGAIDFactory {
  private ConfigModule_ProvideGAIDFactory() {
  }

  public static String provideGAID(ConfigModule instance, PresetsRepository presetsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGAID(presetsRepository));
  }
}
