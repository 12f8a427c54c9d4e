/*
 * Supplies EpgLocalSource.Strategy from EpgModule.provideEpgLocalSourceStrategy, which takes no
 * arguments, so the factory holds only the module. The static method checks the module result for
 * null.
 */
package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.epg.repository.sources.EpgLocalSource;

/**
 * Empty scope and qualifier metadata mean the binding is unscoped, so the component does not cache
 * and each get() calls the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgModule_ProvideEpgLocalSourceStrategyFactory implements Factory<EpgLocalSource.Strategy> {
  private final EpgModule module;

  private EpgModule_ProvideEpgLocalSourceStrategyFactory(EpgModule module) {
    this.module = module;
  }

  @Override
  public EpgLocalSource.Strategy get() {
    return provideEpgLocalSourceStrategy(module);
  }

  public static EpgModule_ProvideEpgLocalSourceStrategyFactory create(EpgModule module) {
    return new EpgModule_ProvideEpgLocalSourceStrategyFactory(module);
  }

  public static EpgLocalSource.Strategy provideEpgLocalSourceStrategy(EpgModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgLocalSourceStrategy());
  }
}
