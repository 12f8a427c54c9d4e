package alnera.ru.common.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Calls LanguageModule.provideSharedPreferences for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class LanguageModule_ProvideSharedPreferencesFactory {
  private LanguageModule_ProvideSharedPreferencesFactory() {
  }

  public static SharedPreferences provideSharedPreferences(LanguageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
