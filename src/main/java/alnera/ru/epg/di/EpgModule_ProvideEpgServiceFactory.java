package alnera.ru.epg.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.api.ApiClient;
import alnera.ru.api.request.epg.EpgService;

/**
 * Calls EpgModule.provideEpgService for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class EpgModule_ProvideEpgServiceFactory {
  private EpgModule_ProvideEpgServiceFactory() {
  }

  public static EpgService provideEpgService(EpgModule instance, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgService(apiClient));
  }
}
