/*
 * Supplies VideoViewModel's key-set boolean to the graph. get and provide both defer to
 * KeyModule.provide, and create returns whatever VideoViewModelFactoryHolder.factory holds instead
 * of building an instance, since the factory carries no fields.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import valvovia.callbacks8.VideoViewModelFactoryHolder;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class VideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return VideoViewModelFactoryHolder.factory;
  }

  public static boolean provide() {
    return VideoViewModel_HiltModules.KeyModule.provide();
  }
}
