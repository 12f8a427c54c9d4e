/*
 * Dagger factory for the EpgViewModel key-set entry. get and provide both delegate to
 * KeyModule.provide, so each returns true.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import valvovia.callbacks8.EpgViewModelFactoryHolder;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class EpgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the holder's static factory field instead of a new instance, so every caller receives
   * what that field holds.
   */
  public static EpgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return EpgViewModelFactoryHolder.factory;
  }

  public static boolean provide() {
    return EpgViewModel_HiltModules.KeyModule.provide();
  }
}
