/*
 * Private keys for the stored favourites display mode, user age and user gender presets.
 */
package alnera.ru.presets;

import org.jetbrains.annotations.NotNull;

public final class PresetsRepositoryImplKt {
    @NotNull
    private static final String DISPLAY_FAVORITES_KEY = "display_favorites_key";
    @NotNull
    private static final String USER_AGE_KEY = "user_age_key";
    @NotNull
    private static final String USER_GENDER_KEY = "user_gender_key";
}
