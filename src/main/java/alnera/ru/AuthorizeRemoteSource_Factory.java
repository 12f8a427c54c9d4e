/*
 * Dagger factory that assembles an AuthorizeRemoteSource from seven dependencies: the API client
 * config, the device, TV, fingerprint and user-info services, the local authorization source and
 * the XToken use case. Callers obtain the factory through create, which stores the seven
 * providers. Each get call then resolves every provider and hands the results, in a fixed order,
 * to newInstance, which calls the constructor. No qualifier is recorded, so each dependency is
 * matched by its type alone.
 */
package alnera.ru;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.api.request.authorization.device.DeviceAuthorizationService;
import alnera.ru.api.request.authorization.fingerprint.FingerPrintService;
import alnera.ru.api.request.authorization.tv.AuthorizationTVService;
import alnera.ru.api.request.authorization.userInfo.UserInfoService;
import alnera.ru.di.usecase.XTokenUseCase;
import ru.alnera.ads.api.data.models.ApiClientConfig;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthorizeRemoteSource_Factory implements Factory<AuthorizeRemoteSource> {
  /**
   * Each field keeps a provider, not a resolved value, so nothing is fetched until get runs;
   * whether repeated calls share instances is decided by the providers themselves.
   */
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<DeviceAuthorizationService> deviceAuthorizationServiceProvider;

  private final Provider<AuthorizeLocalSource> authorizeLocalSourceProvider;

  private final Provider<AuthorizationTVService> authorizationTVServiceProvider;

  private final Provider<FingerPrintService> fingerPrintServiceProvider;

  private final Provider<UserInfoService> userInfoServiceProvider;

  private final Provider<XTokenUseCase> xTokenUseCaseProvider;

  /**
   * The constructor is private, so create is the only way to get a factory; it only stores
   * references and resolves nothing.
   */
  private AuthorizeRemoteSource_Factory(Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<DeviceAuthorizationService> deviceAuthorizationServiceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider,
      Provider<AuthorizationTVService> authorizationTVServiceProvider,
      Provider<FingerPrintService> fingerPrintServiceProvider,
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<XTokenUseCase> xTokenUseCaseProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.deviceAuthorizationServiceProvider = deviceAuthorizationServiceProvider;
    this.authorizeLocalSourceProvider = authorizeLocalSourceProvider;
    this.authorizationTVServiceProvider = authorizationTVServiceProvider;
    this.fingerPrintServiceProvider = fingerPrintServiceProvider;
    this.userInfoServiceProvider = userInfoServiceProvider;
    this.xTokenUseCaseProvider = xTokenUseCaseProvider;
  }

  /**
   * Every call resolves all seven providers and constructs a new AuthorizeRemoteSource, so calling
   * get twice yields two distinct objects.
   */
  @Override
  public AuthorizeRemoteSource get() {
    // Arguments are resolved left to right in constructor order; a failure in any provider aborts
    // construction before the constructor runs.
    return newInstance(apiClientConfigProvider.get(), deviceAuthorizationServiceProvider.get(), authorizeLocalSourceProvider.get(), authorizationTVServiceProvider.get(), fingerPrintServiceProvider.get(), userInfoServiceProvider.get(), xTokenUseCaseProvider.get());
  }

  public static AuthorizeRemoteSource_Factory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<DeviceAuthorizationService> deviceAuthorizationServiceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider,
      Provider<AuthorizationTVService> authorizationTVServiceProvider,
      Provider<FingerPrintService> fingerPrintServiceProvider,
      Provider<UserInfoService> userInfoServiceProvider,
      Provider<XTokenUseCase> xTokenUseCaseProvider) {
    return new AuthorizeRemoteSource_Factory(apiClientConfigProvider, deviceAuthorizationServiceProvider, authorizeLocalSourceProvider, authorizationTVServiceProvider, fingerPrintServiceProvider, userInfoServiceProvider, xTokenUseCaseProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the seven objects; the parameter order
   * must stay in line with the AuthorizeRemoteSource constructor.
   */
  public static AuthorizeRemoteSource newInstance(ApiClientConfig apiClientConfig,
      DeviceAuthorizationService deviceAuthorizationService,
      AuthorizeLocalSource authorizeLocalSource, AuthorizationTVService authorizationTVService,
      FingerPrintService fingerPrintService, UserInfoService userInfoService,
      XTokenUseCase xTokenUseCase) {
    return new AuthorizeRemoteSource(apiClientConfig, deviceAuthorizationService, authorizeLocalSource, authorizationTVService, fingerPrintService, userInfoService, xTokenUseCase);
  }
}
