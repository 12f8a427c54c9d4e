package alnera.ru.epg.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.storage.database.AppDatabase;
import alnera.ru.storage.database.dao.EpgCacheDao;

/**
 * Calls EpgModule.provideEpgCacheDao for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class EpgModule_ProvideEpgCacheDaoFactory {
  private EpgModule_ProvideEpgCacheDaoFactory() {
  }

  public static EpgCacheDao provideEpgCacheDao(EpgModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgCacheDao(appDatabase));
  }
}
