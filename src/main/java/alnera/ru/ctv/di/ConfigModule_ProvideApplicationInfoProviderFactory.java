package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import tv.alnera.limemetrica.ownMetrica.models.MetricaApplicationInfoData;

/**
 * Calls ConfigModule.provideApplicationInfoProvider for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ConfigModule_ProvideApplicationInfoProviderFactory {
  private ConfigModule_ProvideApplicationInfoProviderFactory() {
  }

  public static MetricaApplicationInfoData provideApplicationInfoProvider(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationInfoProvider(context));
  }
}
