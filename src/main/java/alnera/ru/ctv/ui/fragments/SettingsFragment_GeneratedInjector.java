/*
 * Installed in the fragment component, which then implements injectSettingsFragment;
 * Hilt_SettingsFragment casts the component to this type to fill SettingsFragment's injected
 * fields.
 */
package alnera.ru.ctv.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject SettingsFragment's members.
 */
@OriginatingElement(topLevelClass = SettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment instance);
}
