/*
 * Declares a Hilt entry point in the fragment component whose single method injects the members of
 * a UserAgeFragment.
 */
package alnera.ru.ctv.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject UserAgeFragment's members.
 */
@OriginatingElement(topLevelClass = UserAgeFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserAgeFragment_GeneratedInjector {
  /**
   * Dagger fills the injected fields of the instance passed in.
   */
  void injectUserAgeFragment(UserAgeFragment instance);
}
