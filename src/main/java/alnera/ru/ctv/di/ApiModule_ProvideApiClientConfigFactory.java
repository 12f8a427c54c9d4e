package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import ru.alnera.ads.api.data.models.ApiClientConfig;

/**
 * Calls ApiModule.provideApiClientConfig for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ApiModule_ProvideApiClientConfigFactory {
  private ApiModule_ProvideApiClientConfigFactory() {
  }

  public static ApiClientConfig provideApiClientConfig(ApiModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiClientConfig(context));
  }
}
