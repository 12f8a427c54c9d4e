package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.api.ApiClient;
import ru.alnera.ads.api.data.models.ApiClientConfig;

/**
 * Calls ApiModule.provideApiClient for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ApiModule_ProvideApiClientFactory {
  private ApiModule_ProvideApiClientFactory() {
  }

  public static ApiClient provideApiClient(ApiModule instance, ApiClientConfig apiClientConfig, String mainDomain) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClient(apiClientConfig, mainDomain));
  }
}
