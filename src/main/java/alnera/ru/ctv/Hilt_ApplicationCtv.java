/*
 * Application base class that owns the singleton component manager and injects the application's
 * fields at most once, before the rest of onCreate runs.
 */
package alnera.ru.ctv;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ApplicationCtv extends MultiDexApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new SingletonComponentSupplier(this));

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection comes before super.onCreate so the injected fields are set before the base
    // application's startup runs.
    hiltInternalInject();
    super.onCreate();
  }

  public void hiltInternalInject() {
    // The flag turns repeat calls into no-ops; the cast works because SingletonC implements
    // ApplicationCtv_GeneratedInjector.
    if (!injected) {
      injected = true;
      ((ApplicationCtv_GeneratedInjector) generatedComponent())
          .injectApplicationCtv(UnsafeCasts.<ApplicationCtv>unsafeCast(this));
    }
  }
}
