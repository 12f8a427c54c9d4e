/*
 * Declares the Hilt entry point that Hilt_EpgChannelsFragment casts its fragment component to, so
 * that component can inject EpgChannelsFragment.
 */
package alnera.ru.ctv.ui.fragments.epg;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject EpgChannelsFragment's members.
 */
@OriginatingElement(topLevelClass = EpgChannelsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EpgChannelsFragment_GeneratedInjector {
  /**
   * Dagger fills the injected fields of the given fragment.
   */
  void injectEpgChannelsFragment(EpgChannelsFragment instance);
}
