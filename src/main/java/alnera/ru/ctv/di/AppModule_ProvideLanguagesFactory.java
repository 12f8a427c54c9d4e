package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.List;

import alnera.ru.common.models.language.LanguageData;

/**
 * Calls AppModule.provideLanguages for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class AppModule_ProvideLanguagesFactory {
  private AppModule_ProvideLanguagesFactory() {
  }

  public static List<LanguageData> provideLanguages(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguages());
  }
}
