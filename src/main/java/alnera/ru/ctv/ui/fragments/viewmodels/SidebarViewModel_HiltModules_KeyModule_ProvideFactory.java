package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import valvovia.callbacks8.SidebarViewModelFactoryHolder;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SidebarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns SidebarViewModelFactoryHolder.factory rather than a new object. The factory needs no
   * state because provide() always returns true.
   */
  public static SidebarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SidebarViewModelFactoryHolder.factory;
  }

  public static boolean provide() {
    return SidebarViewModel_HiltModules.KeyModule.provide();
  }
}
