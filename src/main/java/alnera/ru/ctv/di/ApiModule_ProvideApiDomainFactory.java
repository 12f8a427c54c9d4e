package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Calls ApiModule.provideApiDomain for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class ApiModule_ProvideApiDomainFactory {
  private ApiModule_ProvideApiDomainFactory() {
  }

  public static String provideApiDomain(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiDomain());
  }
}
