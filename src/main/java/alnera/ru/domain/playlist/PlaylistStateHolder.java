/*
 * Lists the playlist states LOADING, ERROR and NO_FAVOURITES, with one EnumEntries list built from
 * values() when the class loads and returned by every getEntries call.
 */
package alnera.ru.domain.playlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlaylistStateHolder {
    LOADING,
    ERROR,
    NO_FAVOURITES;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlaylistStateHolder> getEntries() {
        return $ENTRIES;
    }
}
