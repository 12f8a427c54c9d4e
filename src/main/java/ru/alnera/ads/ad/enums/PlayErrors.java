/*
 * Play error kinds, currently one constant. getEntries returns a list built once from values(), so
 * it covers any constant added later.
 */
package ru.alnera.ads.ad.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlayErrors {
    UNDEFINED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlayErrors> getEntries() {
        return $ENTRIES;
    }
}
