package alnera.ru.ctv.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.models.language.LanguageData
import alnera.ru.common.statistic.Reporter
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.ui.analytics.ReporterImpl

/**
 * The app's own settings that the common modules take: the favourites display mode and the languages, as
 * ConfigurationApp gives them, and the reporter of the server requests.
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

    @Provides
    fun provideReporter(): Reporter = ReporterImpl()
}
