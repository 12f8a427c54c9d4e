/*
 * Dagger factory for DeviceInfoData. create wraps a Context provider. Each get call pulls a
 * Context and constructs a new DeviceInfoData, so nothing is cached at this level. newInstance
 * builds one directly from a Context the caller already holds.
 */
package alnera.ru.ctv.analytics.models;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceInfoData_Factory implements Factory<DeviceInfoData> {
  private final Provider<Context> contextProvider;

  private DeviceInfoData_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceInfoData get() {
    return newInstance(contextProvider.get());
  }

  public static DeviceInfoData_Factory create(Provider<Context> contextProvider) {
    return new DeviceInfoData_Factory(contextProvider);
  }

  public static DeviceInfoData newInstance(Context context) {
    return new DeviceInfoData(context);
  }
}
