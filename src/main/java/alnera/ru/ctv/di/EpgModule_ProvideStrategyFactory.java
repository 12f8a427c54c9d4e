/*
 * Supplies TimeUtil.TimeStrategy from EpgModule.provideStrategy; with no dependencies, the factory
 * needs only the module instance.
 */
package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.utils.TimeUtil;

/**
 * No scope is recorded, so the component does not cache the result and every request reaches the
 * module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgModule_ProvideStrategyFactory implements Factory<TimeUtil.TimeStrategy> {
  private final EpgModule module;

  private EpgModule_ProvideStrategyFactory(EpgModule module) {
    this.module = module;
  }

  @Override
  public TimeUtil.TimeStrategy get() {
    return provideStrategy(module);
  }

  public static EpgModule_ProvideStrategyFactory create(EpgModule module) {
    return new EpgModule_ProvideStrategyFactory(module);
  }

  public static TimeUtil.TimeStrategy provideStrategy(EpgModule instance) {
    // A null strategy throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStrategy());
  }
}
