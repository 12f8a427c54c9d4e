/*
 * Builds a FragmentComponentImpl that shares the application and activity components this builder
 * was created with.
 */
package alnera.ru.ctv;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * build() needs fragment(); the fragment is checked but not kept by the component.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
  public final ApplicationComponentImpl component;

  public final ActivityComponentImpl activityComponent;

  public Fragment fragment;

  public FragmentComponentBuilderImpl(ApplicationComponentImpl component, ActivityComponentImpl activityComponent) {
    this.component = component;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // checkNotNull throws at once on a null fragment, so the failure shows at this call.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws if fragment() was never called; the fragment itself is not passed on.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(component, activityComponent);
  }
}
