package alnera.ru.common.modules

import android.content.SharedPreferences
import alnera.ru.common.models.language.LanguageData
import alnera.ru.common.repositories.language.LanguageRepository
import alnera.ru.common.usecases.language.LanguageUseCase
import dagger.Module
import dagger.Provides

/**
 * Provides the language repository, from the language preferences and the languages the app
 * offers, and the use case over it.
 */
@Module
class LanguageModule {
    @Provides
    fun provideLanguageRepository(
        preferences: SharedPreferences,
        languages: List<LanguageData>,
        similarLanguages: List<LanguageData>,
    ): LanguageRepository = LanguageRepository(preferences, languages, similarLanguages)

    @Provides
    fun provideLanguageUseCase(languageRepository: LanguageRepository): LanguageUseCase =
        LanguageUseCase(languageRepository)
}
