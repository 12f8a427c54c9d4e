/*
 * Sits between the application component and each activity component. Every activity builder it
 * hands out carries this instance, and its lifecycle getter reads one lazily created value.
 */
package alnera.ru.ctv;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import valvovia.main.ActivityRetainedLifecycleProvider;

/**
 * Outlives activity recreation: it holds one retained lifecycle and builds the activity components.
 */
public final class ActivityRetainedComponentImpl extends ApplicationCtv_HiltComponents.ActivityRetainedC {
  public final ApplicationComponentImpl component;

  /**
   * DoubleCheck.provider runs the wrapped provider at most once and caches its result
   * thread-safely, so each call to getActivityRetainedLifecycle returns the same object.
   */
  public final Provider lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());

  public ActivityRetainedComponentImpl(ApplicationComponentImpl component) {
    this.component = component;
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(component, this);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The provider is untyped, so its value is cast; a value of another type would throw
    // ClassCastException here.
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }
}
