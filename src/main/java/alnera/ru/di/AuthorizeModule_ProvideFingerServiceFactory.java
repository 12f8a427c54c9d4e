/*
 * Supplies a FingerPrintService by handing an ApiClient to AuthorizeModule. create only stores the
 * module and provider, and every get resolves the ApiClient and calls the module again, since the
 * scope metadata is empty and this class keeps no instance.
 */
package alnera.ru.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.api.ApiClient;
import alnera.ru.api.request.authorization.fingerprint.FingerPrintService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthorizeModule_ProvideFingerServiceFactory implements Factory<FingerPrintService> {
  private final AuthorizeModule module;

  private final Provider<ApiClient> apiClientProvider;

  private AuthorizeModule_ProvideFingerServiceFactory(AuthorizeModule module,
      Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public FingerPrintService get() {
    // Resolving the provider inside get means each call may receive a different ApiClient,
    // depending on that provider's scope.
    return provideFingerService(module, apiClientProvider.get());
  }

  public static AuthorizeModule_ProvideFingerServiceFactory create(AuthorizeModule module,
      Provider<ApiClient> apiClientProvider) {
    // No work happens here beyond storing the two references.
    return new AuthorizeModule_ProvideFingerServiceFactory(module, apiClientProvider);
  }

  public static FingerPrintService provideFingerService(AuthorizeModule instance,
      ApiClient apiClient) {
    // The module's result is checked, so a null FingerPrintService throws rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideFingerService(apiClient));
  }
}
