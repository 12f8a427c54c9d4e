/*
 * Supplies the private preferences file named by Constants.SHARED_PREFS_KEY, and a presets
 * repository built over it with the graph's default favourites mode.
 */
package alnera.ru.presets

import android.content.Context
import android.content.SharedPreferences
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.repositories.presets.PresetsRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the presets preferences and the repository over them.
 */
@Module
class PresetsModule {
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(Constants.SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    /**
     * Unscoped, so each injection builds a new repository, and each one reads the favourites mode
     * into its own memory once.
     */
    @Provides
    fun providePresetsRepository(
        sharedPreferences: SharedPreferences,
        defaultDisplayFavoritesMode: DisplayFavouritesMode,
    ): PresetsRepository = PresetsRepositoryImpl(sharedPreferences, defaultDisplayFavoritesMode)
}
