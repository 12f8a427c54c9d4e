/*
 * Supplies the installation id string by calling ConfigModule.provideInstallationId with an
 * application Context taken from a Provider; get() and the static helper share one path.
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
 * Empty scope metadata marks the binding as unscoped; the qualifier list records Named and the
 * application-context qualifier on the Context input.
 */
@ScopeMetadata
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class ConfigModule_ProvideInstallationIdFactory implements Factory<String> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private ConfigModule_ProvideInstallationIdFactory(ConfigModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  // Fetches a fresh Context and calls the module again on every call, with no cached value kept.
  @Override
  public String get() {
    return provideInstallationId(module, contextProvider.get());
  }

  public static ConfigModule_ProvideInstallationIdFactory create(ConfigModule module,
      Provider<Context> contextProvider) {
    return new ConfigModule_ProvideInstallationIdFactory(module, contextProvider);
  }

  // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null id
  // never reaches a caller.
  public static String provideInstallationId(ConfigModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstallationId(context));
  }
}
