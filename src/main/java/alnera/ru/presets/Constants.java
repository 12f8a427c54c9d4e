/*
 * Singleton of preference-related strings: the name of the presets preferences file and the key
 * for the favourites display mode.
 */
package alnera.ru.presets;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    @NotNull
    public static final String DISPLAY_FAVOURITES_MODE = "display_favourites_mode";
    @NotNull
    public static final Constants INSTANCE = new Constants();
    @NotNull
    public static final String SHARED_PREFS_KEY = "presets_shared_preferences";

    private Constants() {
    }
}
