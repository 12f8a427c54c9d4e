/*
 * Names the two playlist categories, Main and Favourites, and keeps one EnumEntries list of them,
 * built once from values() and returned by getEntries.
 */
package alnera.ru.domain.models.playlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlaylistCategory {
    Main,
    Favourites;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlaylistCategory> getEntries() {
        return $ENTRIES;
    }
}
