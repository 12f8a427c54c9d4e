/*
 * Supplies ConditionsData by passing an application Context, fetched from a Provider, to
 * DataModule.provideConditionsData. Both get() and direct callers go through the static helper,
 * which refuses a null value.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.models.ConditionsData;

/**
 * Singleton scope is only declared as metadata; no ConditionsData is cached in this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideConditionsDataFactory implements Factory<ConditionsData> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideConditionsDataFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Pulls the Context and calls the module each time it is invoked.
   */
  @Override
  public ConditionsData get() {
    return provideConditionsData(module, contextProvider.get());
  }

  /**
   * The private constructor makes this the single construction path.
   */
  public static DataModule_ProvideConditionsDataFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideConditionsDataFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides raises NullPointerException if the module hands back null.
   */
  public static ConditionsData provideConditionsData(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConditionsData(context));
  }
}
