/*
 * Declares the Dagger component tree used by Hilt for the app: one root singleton component and
 * seven subcomponents, each bound to a lifecycle scope and listing the modules whose bindings it
 * adds. The parent-child links are carried by the builder entry points each component implements.
 * SingletonC exposes builders for the activity-retained and service components, and
 * ActivityRetainedC exposes the builder for the activity component. ActivityC hands out builders
 * for the fragment, view and view-model components, and FragmentC for the view-with-fragment
 * component. The injector interfaces mixed into a component decide which Android classes it can
 * inject.
 */
package alnera.ru.ctv;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import javax.inject.Singleton;

import alnera.ru.common.modules.LanguageModule;
import alnera.ru.common.modules.LanguageProvider;
import alnera.ru.common.providers.InstallTsModule;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment_GeneratedInjector;
import alnera.ru.ctv.di.ApiModule;
import alnera.ru.ctv.di.AppModule;
import alnera.ru.ctv.di.ConfigModule;
import alnera.ru.ctv.di.DataModule;
import alnera.ru.ctv.di.EpgModule;
import alnera.ru.ctv.di.OwnMetricaDataProvider;
import alnera.ru.ctv.di.PlaylistModule;
import alnera.ru.ctv.di.StorageModule;
import alnera.ru.ctv.di.XTokenModule;
import alnera.ru.ctv.ui.fragments.EpgFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.SettingsFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.UserAgeFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment_GeneratedInjector;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules;
import alnera.ru.di.AuthorizeModule;
import alnera.ru.presets.PresetsModule;

/**
 * Only a namespace for the nested component types; the private constructor keeps it from being
 * instantiated.
 */
public final class ApplicationCtv_HiltComponents {
  private ApplicationCtv_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  }

  /**
   * Each *_GeneratedInjector interface adds an inject method for one fragment class, so a fragment
   * can be injected only if its injector appears in this list; the FragmentEntryPoint exposes the
   * view-model factory plumbing to fragments.
   */
  @Subcomponent(modules = {
      FragmentBindingsModule.class
  })
  @FragmentScoped
  public static abstract class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, VideoFragment_GeneratedInjector, EpgFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, UserAgeFragment_GeneratedInjector, ChannelListFragment_GeneratedInjector, EpgChannelsFragment_GeneratedInjector, SidebarFragment_GeneratedInjector {
  }

  @Subcomponent
  @ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
  }

  /**
   * Holds the BindsModule of each of the seven view models, which supply the view-model instances;
   * the KeyModule list in ActivityRetainedC names the same seven classes and the two lists are
   * kept in step, one entry per view model.
   */
  @Subcomponent(modules = {
      ChannelListViewModel_HiltModules.BindsModule.class,
      EpgChannelsViewModel_HiltModules.BindsModule.class,
      EpgViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      MainViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      SidebarViewModel_HiltModules.BindsModule.class,
      VideoViewModel_HiltModules.BindsModule.class
  })
  @ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }

  /**
   * Injects BaseMainActivity and MainActivity through the two injector interfaces; the view-model
   * entry points let activity code build its view-model factory from this component.
   */
  @Subcomponent(modules = {
      ActivityBindingsModule.class,
      ActivityViewModelModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  @ActivityScoped
  public static abstract class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, BaseMainActivity_GeneratedInjector, MainActivity_GeneratedInjector {
    // Hands out builders for ViewModelC, so view-model components are created from an activity's
    // graph.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Returns the set of view-model keys contributed by the KeyModules, tagged with the KeySet
    // qualifier so it does not clash with other Map bindings.
    @Override
    @HiltViewModelMap.KeySet
    public abstract Map getViewModelKeys();
  }

  /**
   * Scoped to an activity across configuration changes; it holds the KeyModules plus the
   * SavedStateHandle and lifecycle support that view models rely on, and exposes the builder for
   * ActivityC.
   */
  @Subcomponent(modules = {
      ActivityRetainedBindingsModule.class,
      ActivityRetainedKeysModule.class,
      ChannelListViewModel_HiltModules.KeyModule.class,
      EpgChannelsViewModel_HiltModules.KeyModule.class,
      EpgViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      MainViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      SidebarViewModel_HiltModules.KeyModule.class,
      VideoViewModel_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Has no modules, so services are injected from singleton bindings only.
   */
  @Subcomponent
  @ServiceScoped
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
  }

  /**
   * Root component, created by DaggerApplicationCtv_HiltComponents_SingletonC.Builder; two
   * different classes named EpgModule, one in this app's di package and one in the epg package,
   * are both installed. Implementing LanguageProvider and OwnMetricaDataProvider puts their
   * accessors on the singleton graph, and ApplicationCtv_GeneratedInjector is the interface
   * Hilt_ApplicationCtv casts to when injecting the application.
   */
  @Component(modules = {
      ApiModule.class,
      AppModule.class,
      ApplicationContextModule.class,
      SingletonBindingsModule.class,
      SingletonProvidesModule.class,
      AuthorizeModule.class,
      ConfigModule.class,
      DataModule.class,
      EpgModule.class,
      alnera.ru.epg.di.EpgModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      InstallTsModule.class,
      LanguageModule.class,
      PlaylistModule.class,
      PresetsModule.class,
      StorageModule.class,
      XTokenModule.class
  })
  @Singleton
  public static abstract class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, LanguageProvider, ApplicationCtv_GeneratedInjector, OwnMetricaDataProvider {
  }
}
