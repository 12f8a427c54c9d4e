/*
 * Stores the favourites display mode, the user's age and the user's gender as integers in shared
 * preferences. The favourites mode is also held in a state flow, filled once at construction and
 * updated on every save, so reads and collectors see a saved mode at once. Age and gender are read
 * from the preferences on each call.
 */
package alnera.ru.presets

import android.content.SharedPreferences
import alnera.ru.common.models.enums.DisplayFavouritesMode
import alnera.ru.common.models.enums.UserGender
import alnera.ru.common.repositories.presets.PresetsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

private const val DISPLAY_FAVORITES_KEY = "display_favorites_key"
private const val USER_AGE_KEY = "user_age_key"
private const val USER_GENDER_KEY = "user_gender_key"

/**
 * Keeps the presets in the given preferences; the favourites mode starts at
 * defaultDisplayFavoritesMode.
 */
class PresetsRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val defaultDisplayFavoritesMode: DisplayFavouritesMode,
) : PresetsRepository {
    private val displayFavorites = MutableStateFlow(readDisplayFavorites())

    private fun readDisplayFavorites(): DisplayFavouritesMode {
        val index = sharedPreferences.getInt(DISPLAY_FAVORITES_KEY, defaultDisplayFavoritesMode.index)
        // A stored index that matches no mode, or no stored index at all, yields the default mode.
        return DisplayFavouritesMode.entries.find { it.index == index } ?: defaultDisplayFavoritesMode
    }

    override fun getDisplayFavorites(): DisplayFavouritesMode = displayFavorites.value

    override fun saveDisplayFavorites(mode: DisplayFavouritesMode) {
        // apply writes in the background; the flow is set right after, so readers do not wait on
        // the disk.
        sharedPreferences.edit().putInt(DISPLAY_FAVORITES_KEY, mode.index).apply()
        displayFavorites.value = mode
    }

    override fun getDisplayFavoritesFlow(): Flow<DisplayFavouritesMode> = displayFavorites

    /**
     * A stored age equal to DefaultValues.DEFAULT_USER_AGE, or no stored age, reads as null,
     * meaning the age was not given.
     */
    override fun getUserAge(): Int? =
        sharedPreferences.getInt(USER_AGE_KEY, DefaultValues.DEFAULT_USER_AGE).takeIf { it != DefaultValues.DEFAULT_USER_AGE }

    override fun saveUserAge(age: Int) {
        sharedPreferences.edit().putInt(USER_AGE_KEY, age).apply()
    }

    override fun getUserGender(): UserGender? {
        val index = sharedPreferences.getInt(USER_GENDER_KEY, DefaultValues.DEFAULT_USER_GENDER)
        // No stored gender, or an index matching no UserGender, gives null.
        return UserGender.entries.find { it.genderIndex == index }
    }

    override fun saveUserGender(gender: UserGender) {
        sharedPreferences.edit().putInt(USER_GENDER_KEY, gender.genderIndex).apply()
    }
}
