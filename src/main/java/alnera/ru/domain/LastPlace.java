/*
 * Last player location among CHANNELS, FAVOURITES and KIDS, stored through PresetsRepository's
 * last-player-place accessors. getEntries returns a cached EnumEntries list.
 */
package alnera.ru.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LastPlace {
    CHANNELS,
    FAVOURITES,
    KIDS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LastPlace> getEntries() {
        return $ENTRIES;
    }
}
