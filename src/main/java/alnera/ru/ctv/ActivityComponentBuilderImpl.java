/*
 * Builds one ActivityComponentImpl for the retained component that created this builder. The new
 * component shares the application and retained components held here.
 */
package alnera.ru.ctv;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * build() needs activity(); the activity is checked but not kept by the component.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final ApplicationComponentImpl component;

  public final ActivityRetainedComponentImpl retainedComponent;

  public Activity activity;

  public ActivityComponentBuilderImpl(ApplicationComponentImpl component, ActivityRetainedComponentImpl retainedComponent) {
    this.component = component;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // checkNotNull throws NullPointerException at once on a null activity, so the failure shows
    // where the activity was passed in.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Throws IllegalStateException when activity() was never called before build().
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(component, retainedComponent);
  }
}
