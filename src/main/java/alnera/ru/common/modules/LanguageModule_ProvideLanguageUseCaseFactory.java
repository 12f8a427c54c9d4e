package alnera.ru.common.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.common.repositories.language.LanguageRepository;
import alnera.ru.common.usecases.language.LanguageUseCase;

/**
 * Calls LanguageModule.provideLanguageUseCase for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class LanguageModule_ProvideLanguageUseCaseFactory {
  private LanguageModule_ProvideLanguageUseCaseFactory() {
  }

  public static LanguageUseCase provideLanguageUseCase(LanguageModule instance, LanguageRepository languageRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageUseCase(languageRepository));
  }
}
