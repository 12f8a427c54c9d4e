/*
 * Two-value enum, AVAILABLE or RANDOM, whose getEntries returns one shared EnumEntries list built
 * from values().
 */
package ru.alnera.ads.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Lmt
{
    AVAILABLE,
    RANDOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Lmt> getEntries() {
        return $ENTRIES;
    }
}
