/*
 * Supplies view models for one ViewModel scope. The constructor makes seven ViewModelFactory
 * objects with ids 0 to 6, each given the application component and this component.
 * getHiltViewModelMap returns them keyed by each view model's class-name string. The create
 * methods build unscoped use cases on every call from singletons read off the application
 * component, so each caller gets a new use case over the shared repositories.
 */
package alnera.ru.ctv;

import com.google.common.collect.ImmutableMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import alnera.ru.common.repositories.EpgRepository;
import alnera.ru.common.usecases.epg.CurrentEpgUseCase;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.playlist.PlaylistRepository;
import alnera.ru.domain.usecases.KidsModeUseCase;
import alnera.ru.domain.utils.models.Configuration;

import valvovia.main.ViewModelFactory;

/**
 * One instance per ViewModel scope. It holds one provider per view model, selected by index inside
 * ViewModelFactory.
 */
public final class ViewModelComponentImpl extends ApplicationCtv_HiltComponents.ViewModelC {
  public final ApplicationComponentImpl component;

  public final ViewModelFactory channelListViewModelProvider;

  public final ViewModelFactory epgChannelsViewModelProvider;

  public final ViewModelFactory epgViewModelProvider;

  public final ViewModelFactory mainViewModelProvider;

  public final ViewModelFactory settingsViewModelProvider;

  public final ViewModelFactory sidebarViewModelProvider;

  public final ViewModelFactory videoViewModelProvider;

  public ViewModelComponentImpl(ApplicationComponentImpl component,
      ActivityRetainedComponentImpl viewCComponentBuilder) {
    this.component = component;
    // Ids 0 to 6 each appear once, in the same order as the map entries below. An id used twice
    // would make two view models come from the same selection inside ViewModelFactory.
    this.channelListViewModelProvider = new ViewModelFactory(component, this, 0);
    this.epgChannelsViewModelProvider = new ViewModelFactory(component, this, 1);
    this.epgViewModelProvider = new ViewModelFactory(component, this, 2);
    this.mainViewModelProvider = new ViewModelFactory(component, this, 3);
    this.settingsViewModelProvider = new ViewModelFactory(component, this, 4);
    this.sidebarViewModelProvider = new ViewModelFactory(component, this, 5);
    this.videoViewModelProvider = new ViewModelFactory(component, this, 6);
  }

  /**
   * Not cached: each call makes a new CurrentEpgUseCase over the one EpgRepository behind the
   * application's epgRepositoryProvider.
   */
  public CurrentEpgUseCase createCurrentEpgUseCase() {
    return new CurrentEpgUseCase((EpgRepository) component.epgRepositoryProvider.get());
  }

  public KidsModeUseCase createKidsModeUseCase() {
    // The argument order (playlist repository, configuration, conditions data) must match the
    // KidsModeUseCase constructor. Each cast throws ClassCastException if its provider holds
    // another type.
    return new KidsModeUseCase((PlaylistRepository) component.playlistRepositoryProvider.get(), (Configuration) component.configurationProvider.get(), (ConditionsData) component.conditionsDataProvider.get());
  }

  @Override
  public Map getHiltViewModelMap() {
    // Keys are class-name strings rather than Class objects, and LazyClassKeyMap lets callers look
    // entries up by Class through those names. The expected size 7 equals the seven puts.
    // ImmutableMap's build() rejects a repeated key with IllegalArgumentException, so two view
    // models sharing a key name would fail here.
    return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(7).put(ChannelListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, channelListViewModelProvider).put(EpgChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, epgChannelsViewModelProvider).put(EpgViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, epgViewModelProvider).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mainViewModelProvider).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider).put(SidebarViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, sidebarViewModelProvider).put(VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, videoViewModelProvider).build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Empty: no assisted view model factories are bound in this scope.
    return ImmutableMap.<Class<?>, Object>of();
  }
}
