/*
 * Supplies a UserInfoService by handing an ApiClient to AuthorizeModule. create keeps only the
 * module and provider; each get resolves the ApiClient and calls the static provide method, which
 * builds through the module with no caching, as no scope is recorded.
 */
package alnera.ru.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.api.ApiClient;
import alnera.ru.api.request.authorization.userInfo.UserInfoService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthorizeModule_ProvideUserInfoServiceFactory implements Factory<UserInfoService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideUserInfoServiceFactory(AuthorizeModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public UserInfoService get() {
    // The ApiClient is pulled from its provider on each call, so reuse depends entirely on that
    // provider.
    return provideUserInfoService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideUserInfoServiceFactory create(AuthorizeModule module,
      Provider<ApiClient> apiClientProvider) {
    // Only the module and provider are stored; building waits for get.
    return new AuthorizeModule_ProvideUserInfoServiceFactory(module, apiClientProvider);
  }

  public static UserInfoService provideUserInfoService(AuthorizeModule instance,
      ApiClient apiClient) {
    // If the module yields null, the check throws instead of handing null to the consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInfoService(apiClient));
  }
}
