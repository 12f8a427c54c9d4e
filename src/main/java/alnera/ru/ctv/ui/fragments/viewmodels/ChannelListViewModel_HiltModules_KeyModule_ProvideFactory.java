/*
 * Dagger factory for the KeyModule key-set entry. Both get and provide delegate to
 * KeyModule.provide, so each returns true.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import valvovia.callbacks8.ChannelListViewModelFactoryHolder;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class ChannelListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the instance held in the holder's static factory field instead of constructing one.
   * Every call therefore yields whatever that field holds at that moment.
   */
  public static ChannelListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return ChannelListViewModelFactoryHolder.factory;
  }

  public static boolean provide() {
    return ChannelListViewModel_HiltModules.KeyModule.provide();
  }
}
