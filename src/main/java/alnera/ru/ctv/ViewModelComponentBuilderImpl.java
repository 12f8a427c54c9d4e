/*
 * Builds the per-ViewModel component from two parents fixed at construction: the application
 * component and the activity-retained component. Callers set a SavedStateHandle and a
 * ViewModelLifecycle in either order, then call build(). build() checks that both were set and
 * returns a new ViewModelComponentImpl over the same parents.
 */
package alnera.ru.ctv;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final ApplicationComponentImpl parentComponent;

  public final ActivityRetainedComponentImpl viewModelComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(ApplicationComponentImpl parentComponent,
      ActivityRetainedComponentImpl viewModelComponent) {
    this.parentComponent = parentComponent;
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(
      SavedStateHandle savedStateHandle) {
    // A null argument throws NullPointerException here, at the setter, rather than later at
    // build().
    this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(
      ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    // If a setter was never called, build() throws IllegalStateException naming the missing type.
    // savedStateHandle is checked first.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new ViewModelComponentImpl(parentComponent, viewModelComponent);
  }
}
