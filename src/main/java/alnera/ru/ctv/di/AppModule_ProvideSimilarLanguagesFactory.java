package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.List;

import alnera.ru.common.models.language.LanguageData;

/**
 * Calls AppModule.provideSimilarLanguages for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class AppModule_ProvideSimilarLanguagesFactory {
  private AppModule_ProvideSimilarLanguagesFactory() {
  }

  public static List<LanguageData> provideSimilarLanguages(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimilarLanguages());
  }
}
