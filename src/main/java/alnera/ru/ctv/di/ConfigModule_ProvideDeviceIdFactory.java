package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Calls ConfigModule.provideDeviceId for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ConfigModule_ProvideDeviceIdFactory {
  private ConfigModule_ProvideDeviceIdFactory() {
  }

  public static String provideDeviceId(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceId(context));
  }
}
