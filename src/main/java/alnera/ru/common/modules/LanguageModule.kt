package alnera.ru.common.modules

import android.content.Context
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
    /** The chosen language is kept apart from the presets. */
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("language_preferences", Context.MODE_PRIVATE)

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
