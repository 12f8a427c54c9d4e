/*
 * Dagger factory for ReporterImpl with no scope. get() builds a new instance on every call through
 * newInstance, while create() returns the factory held in ResumeLaunchAction.REPORTER_IMPL_FACTORY
 * instead of constructing one.
 */
package alnera.ru.ctv.ui.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import valvovia.actions.ResumeLaunchAction;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReporterImpl_Factory implements Factory<ReporterImpl> {
  @Override
  public ReporterImpl get() {
    return newInstance();
  }

  public static ReporterImpl_Factory create() {
    return ResumeLaunchAction.REPORTER_IMPL_FACTORY;
  }

  public static ReporterImpl newInstance() {
    return new ReporterImpl();
  }
}
