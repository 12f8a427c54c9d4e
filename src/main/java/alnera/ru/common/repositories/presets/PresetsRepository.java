package alnera.ru.common.repositories.presets;

import alnera.ru.common.models.enums.DisplayFavouritesMode;
import alnera.ru.common.models.enums.UserGender;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings of the channel list and the user's profile: how favourites are shown, age and gender.
 */
public interface PresetsRepository {
    @NotNull
    DisplayFavouritesMode getDisplayFavorites();

    void saveDisplayFavorites(@NotNull DisplayFavouritesMode mode);

    /** The mode now and after every change. */
    @NotNull
    Flow<DisplayFavouritesMode> getDisplayFavoritesFlow();

    /** Null until the user gives an age. */
    @Nullable
    Integer getUserAge();

    void saveUserAge(int age);

    /** Null until the user gives a gender. */
    @Nullable
    UserGender getUserGender();

    void saveUserGender(@NotNull UserGender gender);
}
