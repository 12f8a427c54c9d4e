package alnera.ru.epg.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import ru.alnera.ads.api.data.models.ApiClientConfig;
import tv.alnera.adsmodule.AdsModule;

/**
 * Calls EpgModule.provideAdsModuleV2 for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class EpgModule_ProvideAdsModuleV2Factory {
  private EpgModule_ProvideAdsModuleV2Factory() {
  }

  public static AdsModule provideAdsModuleV2(EpgModule instance, ApiClientConfig apiClientConfig, String mainDomain) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsModuleV2(apiClientConfig, mainDomain));
  }
}
