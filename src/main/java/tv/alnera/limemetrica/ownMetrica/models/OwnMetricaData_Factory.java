/*
 * Dagger factory that builds OwnMetricaData from seven injected providers, five of them plain
 * strings. On every get() call it pulls a fresh value from each provider and passes them to
 * newInstance. As a result, each call yields a new instance. The @QualifierMetadata entry shows
 * that javax.inject.Named qualifiers are involved. These are needed to tell the same-typed String
 * bindings apart.
 */
package tv.alnera.limemetrica.ownMetrica.models;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so nothing is cached and every get() constructs a new object.
 */
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OwnMetricaData_Factory implements Factory<OwnMetricaData> {
  private final Provider<String> deviceIdProvider;

  private final Provider<String> gaidProvider;

  private final Provider<String> platformProvider;

  private final Provider<String> installationIdProvider;

  private final Provider<String> sessionIdProvider;

  private final Provider<MetricaApplicationInfoData> applicationInfoDataProvider;

  private final Provider<MetricaDeviceInfoData> metricaDeviceInfoDataProvider;

  private OwnMetricaData_Factory(Provider<String> deviceIdProvider,
      Provider<String> gaidProvider, Provider<String> platformProvider,
      Provider<String> installationIdProvider, Provider<String> sessionIdProvider,
      Provider<MetricaApplicationInfoData> applicationInfoDataProvider,
      Provider<MetricaDeviceInfoData> metricaDeviceInfoDataProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.gaidProvider = gaidProvider;
    this.platformProvider = platformProvider;
    this.installationIdProvider = installationIdProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.applicationInfoDataProvider = applicationInfoDataProvider;
    this.metricaDeviceInfoDataProvider = metricaDeviceInfoDataProvider;
  }

  @Override
  public OwnMetricaData get() {
    // Provider order here must match the constructor parameters of OwnMetricaData one for one. The
    // five String arguments share a type, so a swap would compile silently.
    return newInstance(deviceIdProvider.get(), gaidProvider.get(), platformProvider.get(), installationIdProvider.get(), sessionIdProvider.get(), applicationInfoDataProvider.get(), metricaDeviceInfoDataProvider.get());
  }

  // Creates the factory itself; no provider is queried until get() is called.
  public static OwnMetricaData_Factory create(Provider<String> deviceIdProvider,
      Provider<String> gaidProvider, Provider<String> platformProvider,
      Provider<String> installationIdProvider, Provider<String> sessionIdProvider,
      Provider<MetricaApplicationInfoData> applicationInfoDataProvider,
      Provider<MetricaDeviceInfoData> metricaDeviceInfoDataProvider) {
    return new OwnMetricaData_Factory(deviceIdProvider, gaidProvider, platformProvider, installationIdProvider, sessionIdProvider, applicationInfoDataProvider, metricaDeviceInfoDataProvider);
  }

  // Bypasses the providers entirely, letting callers supply values directly with the same argument
  // order as get().
  public static OwnMetricaData newInstance(String deviceId, String gaid, String platform,
      String installationId, String sessionId, MetricaApplicationInfoData applicationInfoData,
      MetricaDeviceInfoData metricaDeviceInfoData) {
    return new OwnMetricaData(deviceId, gaid, platform, installationId, sessionId, applicationInfoData, metricaDeviceInfoData);
  }
}
