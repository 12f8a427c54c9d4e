/*
 * Declares the entry point through which the activity component injects BaseMainActivity.
 * ActivityComponentImpl implements this injection with an empty body.
 */
package alnera.ru.ctv;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Lets the component inject BaseMainActivity's members.
 */
@OriginatingElement(topLevelClass = BaseMainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseMainActivity_GeneratedInjector {
  void injectBaseMainActivity(BaseMainActivity instance);
}
