/*
 * Supplies an AuthorizationTVService by handing an ApiClient to AuthorizeModule. create only
 * stores the module and the provider; nothing is built until get, which resolves the ApiClient and
 * calls the static provide method, with no caching in this class.
 */
package alnera.ru.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.api.ApiClient;
import alnera.ru.api.request.authorization.tv.AuthorizationTVService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthorizeModule_ProvideAuthorizationTVServiceFactory implements Factory<AuthorizationTVService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideAuthorizationTVServiceFactory(AuthorizeModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public AuthorizationTVService get() {
    // Each call pulls a value from apiClientProvider again, so whether the same ApiClient is
    // reused depends on how that provider is scoped.
    return provideAuthorizationTVService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideAuthorizationTVServiceFactory create(AuthorizeModule module,
      Provider<ApiClient> apiClientProvider) {
    return new AuthorizeModule_ProvideAuthorizationTVServiceFactory(module, apiClientProvider);
  }

  public static AuthorizationTVService provideAuthorizationTVService(AuthorizeModule instance,
      ApiClient apiClient) {
    // If the module returns null, the check throws here instead of passing null on to the
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizationTVService(apiClient));
  }
}
