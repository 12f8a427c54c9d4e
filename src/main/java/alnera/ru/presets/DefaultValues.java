/*
 * Singleton of fallback values for user presets: age and gender default to -1, and the favourites
 * display mode defaults to FILTER.
 */
package alnera.ru.presets;

import alnera.ru.common.models.enums.DisplayFavouritesMode;

import org.jetbrains.annotations.NotNull;

public final class DefaultValues {
    public static final int DEFAULT_USER_AGE = -1;
    public static final int DEFAULT_USER_GENDER = -1;
    @NotNull
    public static final DefaultValues INSTANCE = new DefaultValues();
    @NotNull
    private static final DisplayFavouritesMode DEFAULT_DISPLAY_FAVORITES_MODE = DisplayFavouritesMode.FILTER;

    private DefaultValues() {
    }

    /**
     * The default mode is private, so this getter is the only way to read it.
     */
    @NotNull
    public final DisplayFavouritesMode getDEFAULT_DISPLAY_FAVORITES_MODE() {
        return DEFAULT_DISPLAY_FAVORITES_MODE;
    }
}
