package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.common.statistic.Reporter;

/**
 * Calls AppModule.provideReporter for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class AppModule_ProvideReporterFactory {
  private AppModule_ProvideReporterFactory() {
  }

  public static Reporter provideReporter(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideReporter());
  }
}
