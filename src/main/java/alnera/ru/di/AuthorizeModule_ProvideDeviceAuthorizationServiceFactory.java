/*
 * Supplies a DeviceAuthorizationService by handing an ApiClient to AuthorizeModule. Construction
 * goes only through create, which stores the module and provider; get then resolves the ApiClient
 * and delegates to the static provide method, producing a fresh module call each time since no
 * scope is recorded.
 */
package alnera.ru.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.api.ApiClient;
import alnera.ru.api.request.authorization.device.DeviceAuthorizationService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthorizeModule_ProvideDeviceAuthorizationServiceFactory implements Factory<DeviceAuthorizationService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideDeviceAuthorizationServiceFactory(AuthorizeModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DeviceAuthorizationService get() {
    // The ApiClient is resolved at this moment, not when the factory was created, so later
    // provider changes are seen here.
    return provideDeviceAuthorizationService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideDeviceAuthorizationServiceFactory create(
      AuthorizeModule module, Provider<ApiClient> apiClientProvider) {
    // Nothing is resolved yet; only the module and provider references are kept.
    return new AuthorizeModule_ProvideDeviceAuthorizationServiceFactory(module, apiClientProvider);
  }

  public static DeviceAuthorizationService provideDeviceAuthorizationService(AuthorizeModule instance,
      ApiClient apiClient) {
    // A null service from the module throws at this point instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceAuthorizationService(apiClient));
  }
}
