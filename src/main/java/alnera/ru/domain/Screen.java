/*
 * Navigation targets: channel, favourite and settings screens plus the player and its EPG view.
 * getEntries returns the constants as a cached EnumEntries list.
 */
package alnera.ru.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Screen {
    CHANNELS,
    FAVOURITES,
    SETTINGS,
    PLAYER,
    PLAYER_EPG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Screen> getEntries() {
        return $ENTRIES;
    }
}
