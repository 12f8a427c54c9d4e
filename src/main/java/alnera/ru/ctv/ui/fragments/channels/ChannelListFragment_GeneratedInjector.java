/*
 * Declares the Hilt entry point that Hilt_ChannelListFragment casts its fragment component to, so
 * that component can inject ChannelListFragment.
 */
package alnera.ru.ctv.ui.fragments.channels;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject ChannelListFragment's members.
 */
@OriginatingElement(topLevelClass = ChannelListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChannelListFragment_GeneratedInjector {
  /**
   * Dagger fills the injected fields of the given fragment.
   */
  void injectChannelListFragment(ChannelListFragment instance);
}
