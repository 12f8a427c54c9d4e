package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import tv.alnera.limemetrica.ownMetrica.models.MetricaDeviceInfoData;

/**
 * Calls ConfigModule.provideDeviceInfoData for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ConfigModule_ProvideDeviceInfoDataFactory {
  private ConfigModule_ProvideDeviceInfoDataFactory() {
  }

  public static MetricaDeviceInfoData provideDeviceInfoData(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfoData(context));
  }
}
