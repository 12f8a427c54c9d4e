package alnera.ru.ctv.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.models.language.LanguageData
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp

/**
 * The app's own settings that the common modules take: the favourites display mode and the languages, as
 * ConfigurationApp gives them.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    fun provideDisplayFavouritesMode(): DisplayFavouritesMode = ConfigurationApp.DISPLAY_FAVOURITES_MODE

    @Provides
    fun provideLanguages(): List<LanguageData> = ConfigurationApp.languages

    @Provides
    fun provideSimilarLanguages(): List<LanguageData> = ConfigurationApp.similarLanguages
}
