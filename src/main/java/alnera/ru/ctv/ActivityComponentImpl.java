/*
 * Serves one activity: it hands out the view model factory, fragment and view component builders,
 * and its two activity injections. Each request for the factory pairs the key set with a new
 * ViewModelComponentBuilderImpl built from the application and retained components. Fragment
 * builders receive this component as their parent; view builders receive none.
 */
package alnera.ru.ctv;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

/**
 * One instance per activity. MainActivity and BaseMainActivity have no injected members, so their
 * injections do nothing; view models come from the Hilt factory through the key set below.
 */
public final class ActivityComponentImpl extends ApplicationCtv_HiltComponents.ActivityC {
  public final ApplicationComponentImpl component;

  public final ActivityRetainedComponentImpl retainedComponent;

  public ActivityComponentImpl(ApplicationComponentImpl component, ActivityRetainedComponentImpl retainedComponent) {
    this.component = component;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public void injectBaseMainActivity(BaseMainActivity instance) {
  }

  @Override
  public void injectMainActivity(MainActivity instance) {
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Neither argument is cached: the key map and the view model builder are built anew on each
    // call, so every factory gets its own copies.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    // It is handed the application and retained components but not this one, so view model
    // components are built without a link to this activity's component.
    return new ViewModelComponentBuilderImpl(component, retainedComponent);
  }

  @Override
  public Map getViewModelKeys() {
    // Maps each view model's lazy class-key name to the Boolean its KeyModule provides; the Hilt
    // factory consults this map for the view models it may create. The expected size of 7 matches
    // the seven entries. A new view model with its own KeyModule needs its own put line here.
    // ImmutableMap.Builder.build throws IllegalArgumentException if two entries share a key.
    return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(7)
        .put(ChannelListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelListViewModel_HiltModules.KeyModule.provide())
        .put(EpgChannelsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EpgChannelsViewModel_HiltModules.KeyModule.provide())
        .put(EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EpgViewModel_HiltModules.KeyModule.provide())
        .put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide())
        .put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide())
        .put(SidebarViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SidebarViewModel_HiltModules.KeyModule.provide())
        .put(VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoViewModel_HiltModules.KeyModule.provide())
        .build());
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // The fragment builder gets this activity component as its parent, alongside the application
    // component.
    return new FragmentComponentBuilderImpl(component, this);
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // The view builder is created with no parent component.
    return new ViewComponentBuilderImpl();
  }
}
