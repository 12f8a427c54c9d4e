/*
 * Supplies the platform string by passing an application Context from a Provider to
 * ConfigModule.providePlatform; get() only forwards to the static helper below.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped binding: the scope metadata is empty; the qualifiers recorded are Named and the
 * application-context qualifier.
 */
@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class ConfigModule_ProvidePlatformFactory implements Factory<String> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvidePlatformFactory(ConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Each call resolves the Context again and re-runs the module method, because nothing is cached
  // here.
  @Override
  public String get() {
    return providePlatform(module, contextProvider.get());
  }

  public static ConfigModule_ProvidePlatformFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ConfigModule_ProvidePlatformFactory(module, contextProvider);
  }

  // A null from the module is turned into a NullPointerException by checkNotNullFromProvides.
  public static String providePlatform(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlatform(context));
  }
}
