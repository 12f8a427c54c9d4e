package alnera.ru.epg.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.storage.database.AppDatabase;
import alnera.ru.storage.database.dao.EpgDao;

/**
 * Calls EpgModule.provideEpgDao for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class EpgModule_ProvideEpgDaoFactory {
  private EpgModule_ProvideEpgDaoFactory() {
  }

  public static EpgDao provideEpgDao(EpgModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgDao(appDatabase));
  }
}
