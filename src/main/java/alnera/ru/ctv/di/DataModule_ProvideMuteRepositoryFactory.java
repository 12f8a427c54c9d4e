package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.domain.repositories.MuteRepository;

/**
 * Calls DataModule.provideMuteRepository for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class DataModule_ProvideMuteRepositoryFactory {
  private DataModule_ProvideMuteRepositoryFactory() {
  }

  public static MuteRepository provideMuteRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMuteRepository(context));
  }
}
