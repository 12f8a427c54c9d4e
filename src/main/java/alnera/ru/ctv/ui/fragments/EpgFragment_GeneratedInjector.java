/*
 * Installed in the fragment component, which then implements injectEpgFragment; Hilt_EpgFragment
 * casts the component to this type to fill EpgFragment's injected fields.
 */
package alnera.ru.ctv.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lets the fragment component inject EpgFragment's members.
 */
@OriginatingElement(topLevelClass = EpgFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EpgFragment_GeneratedInjector {
  void injectEpgFragment(EpgFragment instance);
}
