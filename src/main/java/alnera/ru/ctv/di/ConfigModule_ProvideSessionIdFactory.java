/*
 * Supplies the session id string straight from ConfigModule.provideSessionId, with no other
 * inputs, and rejects a null result.
 */
package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so each request goes back to the module.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ConfigModule_ProvideSessionIdFactory implements Factory<String> {
  private final ConfigModule module;

  private ConfigModule_ProvideSessionIdFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSessionId(module);
  }

  public static ConfigModule_ProvideSessionIdFactory create(ConfigModule module) {
    return new ConfigModule_ProvideSessionIdFactory(module);
  }

  /**
   * Can be called without a factory instance; it throws NullPointerException if the module returns
   * null.
   */
  public static String provideSessionId(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionId());
  }
}
