/*
 * Gives Hilt the application's singleton component. Each get() builds a brand-new component whose
 * ApplicationContextModule wraps the application, so callers must keep the first result to share
 * singletons.
 */
package alnera.ru.ctv;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class SingletonComponentSupplier implements ComponentSupplier {
  public final Hilt_ApplicationCtv application;

  public SingletonComponentSupplier(Hilt_ApplicationCtv application) {
    this.application = application;
  }

  @Override
  public Object get() {
    return DaggerApplicationCtv_HiltComponents_SingletonC.builder()
        .applicationContextModule(new ApplicationContextModule(application)).build();
  }
}
