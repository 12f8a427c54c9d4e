/*
 * Declares the Hilt entry point that Hilt_SidebarFragment casts its fragment component to, so that
 * component can inject SidebarFragment.
 */
package alnera.ru.ctv.ui.fragments.sidebar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject SidebarFragment's members.
 */
@OriginatingElement(topLevelClass = SidebarFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SidebarFragment_GeneratedInjector {
  /**
   * Dagger fills the injected fields of the given fragment.
   */
  void injectSidebarFragment(SidebarFragment instance);
}
