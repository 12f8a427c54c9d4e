/*
 * Installed in FragmentComponent, so VideoFragment's injected members come from bindings that
 * component can see; the single method receives the fragment instance to fill.
 */
package alnera.ru.ctv.VideoPlayer.Fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject VideoFragment's members.
 */
@OriginatingElement(topLevelClass = VideoFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoFragment_GeneratedInjector {
  void injectVideoFragment(VideoFragment instance);
}
