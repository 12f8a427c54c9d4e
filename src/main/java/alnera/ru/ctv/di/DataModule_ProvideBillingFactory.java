/*
 * Supplies the Billing object by passing an application Context from a Provider to
 * DataModule.provideBilling, and refuses a null result.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.ctv.Billing.mvvm.Billing;

/**
 * Records singleton scope as metadata only; the factory itself stores nothing between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideBillingFactory implements Factory<Billing> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideBillingFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call fetches the Context again and asks the module for a new result.
   */
  @Override
  public Billing get() {
    return provideBilling(module, contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static DataModule_ProvideBillingFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideBillingFactory(module, contextProvider);
  }

  /**
   * Usable without a Provider; a null from the module becomes a NullPointerException.
   */
  public static Billing provideBilling(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBilling(context));
  }
}
