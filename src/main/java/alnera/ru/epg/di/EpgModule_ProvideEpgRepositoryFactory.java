/*
 * Builds the guide repository for the dependency graph by handing the local, remote and vitrina
 * sources, the config repository, the time strategy and the mute flag to
 * EpgModule.provideEpgRepository.
 */
package alnera.ru.epg.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.common.repositories.ConfigRepository;
import alnera.ru.common.repositories.EpgRepository;
import alnera.ru.common.utils.TimeUtil;
import alnera.ru.epg.repository.sources.EpgLocalSource;
import alnera.ru.epg.repository.sources.EpgVitrinaSource;
import alnera.ru.epg.repository.sources.remote.EpgRemoteSource;

/**
 * Calls EpgModule.provideEpgRepository for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class EpgModule_ProvideEpgRepositoryFactory {
  /**
   * The private constructor keeps the class from being instantiated; it is used only through its
   * static method.
   */
  private EpgModule_ProvideEpgRepositoryFactory() {
  }

  public static EpgRepository provideEpgRepository(EpgModule instance, EpgLocalSource epgLocalSource, EpgRemoteSource epgRemoteSource, ConfigRepository configRepository, TimeUtil.TimeStrategy timeStrategy, EpgVitrinaSource vitrinaSource, boolean isMuted) {
    // Arguments pass through in the same order, and a null repository from the module throws here
    // rather than entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideEpgRepository(epgLocalSource, epgRemoteSource, configRepository, timeStrategy, vitrinaSource, isMuted));
  }
}
