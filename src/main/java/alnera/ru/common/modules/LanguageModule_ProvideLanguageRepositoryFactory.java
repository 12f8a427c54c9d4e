/*
 * The generated component calls this static bridge to build the LanguageRepository from
 * LanguageModule, passing the preferences and both language lists straight through.
 */
package alnera.ru.common.modules;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.List;

import alnera.ru.common.models.language.LanguageData;
import alnera.ru.common.repositories.language.LanguageRepository;

/**
 * Calls LanguageModule.provideLanguageRepository for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class LanguageModule_ProvideLanguageRepositoryFactory {
  /**
   * Private, so only the static method is used and no instance is made.
   */
  private LanguageModule_ProvideLanguageRepositoryFactory() {
  }

  /**
   * The lists are positional, languages first and then similarLanguages; swapping them changes
   * which language the default falls back to.
   */
  public static LanguageRepository provideLanguageRepository(LanguageModule instance, SharedPreferences preferences, List<LanguageData> languages, List<LanguageData> similarLanguages) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageRepository(preferences, languages, similarLanguages));
  }
}
