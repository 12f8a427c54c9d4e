/*
 * Supplies the key-set value for EpgChannelsViewModel as a Factory<Boolean>. get and the static
 * provide both forward to KeyModule.provide, so every result is true. create always returns the
 * single instance kept in InstanceHolder.
 */
package alnera.ru.ctv.ui.fragments.epg;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EpgChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EpgChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EpgChannelsViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM creates INSTANCE on the first create call, and class initialization makes that happen
  // only once.
  private static final class InstanceHolder {
    private static final EpgChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpgChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
