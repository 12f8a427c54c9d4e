/*
 * Registers EpgChannelsViewModel with Hilt's view-model lookup through two nested modules that use
 * the same class key. BindsModule, installed in ViewModelComponent, maps that key to the injected
 * view model. KeyModule, installed in ActivityRetainedComponent, puts the same key into the key
 * set with the value true.
 */
package alnera.ru.ctv.ui.fragments.epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = EpgChannelsViewModel.class
)
public final class EpgChannelsViewModel_HiltModules {
  /**
   * Private, because this class only groups the two modules and is never instantiated.
   */
  private EpgChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EpgChannelsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EpgChannelsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EpgChannelsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's key marks the class; the value is always true.
      return true;
    }
  }
}
