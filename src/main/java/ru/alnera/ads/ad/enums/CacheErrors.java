/*
 * Cache error kinds. getEntries returns one list of every constant, built once from values() when
 * the class loads, in declaration order.
 */
package ru.alnera.ads.ad.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CacheErrors {
    UNDEFINED,
    LINEAR403ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CacheErrors> getEntries() {
        return $ENTRIES;
    }
}
