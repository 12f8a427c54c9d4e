/*
 * Per-fragment component holding the application and activity components. Its inject methods fill
 * a fragment's members from the application component's factories and providers. View model
 * factories come from the activity component, and each call for a view builder returns a new one.
 */
package alnera.ru.ctv;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import alnera.ru.common.repositories.EpgRepository;
import alnera.ru.common.usecases.epg.CurrentToDailyEpgUseCase;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.ui.fragments.EpgFragment;
import alnera.ru.ctv.ui.fragments.SettingsFragment;
import alnera.ru.ctv.ui.fragments.UserAgeFragment;
import alnera.ru.ctv.ui.fragments.channels.ChannelListFragment;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment_MembersInjector;
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragment;

/**
 * One instance per fragment. Only VideoFragment (its ApiClient) and EpgChannelsFragment (its daily
 * EPG use case) have injected members; the other fragments' injections do nothing.
 */
public final class FragmentComponentImpl extends ApplicationCtv_HiltComponents.FragmentC {
  public final ApplicationComponentImpl component;

  public final ActivityComponentImpl activityComponent;

  public FragmentComponentImpl(ApplicationComponentImpl component, ActivityComponentImpl activityComponent) {
    this.component = component;
    this.activityComponent = activityComponent;
  }

  @Override
  public void injectVideoFragment(VideoFragment instance) {
    // The ApiClient comes from the application component's createApiClient on each injection.
    instance.apiClient = component.createApiClient();
  }

  @Override
  public void injectEpgFragment(EpgFragment instance) {
  }

  @Override
  public void injectSettingsFragment(SettingsFragment instance) {
  }

  @Override
  public void injectUserAgeFragment(UserAgeFragment instance) {
  }

  @Override
  public void injectChannelListFragment(ChannelListFragment instance) {
  }

  @Override
  public void injectEpgChannelsFragment(EpgChannelsFragment instance) {
    // Each injection wraps the repository from the application component's provider in a new
    // CurrentToDailyEpgUseCase; the cast is needed to pass the provider's value as an
    // EpgRepository.
    EpgChannelsFragment_MembersInjector.injectDailyEpgUseCase(instance,
        new CurrentToDailyEpgUseCase((EpgRepository) component.epgRepositoryProvider.get()));
  }

  @Override
  public void injectSidebarFragment(SidebarFragment instance) {
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Fragments use the activity's view model factory, so fragment and activity view models are
    // made the same way.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // A new builder on each call; it takes nothing from this component.
    return new ViewWithFragmentComponentBuilderImpl();
  }
}
