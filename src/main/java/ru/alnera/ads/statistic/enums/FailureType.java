/*
 * Names three failure kinds as plain constants with no attached values; getEntries exposes them in
 * declaration order.
 */
package ru.alnera.ads.statistic.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FailureType {
    NO_AD,
    ERROR,
    MAX_PREROLL_LENGTH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FailureType> getEntries() {
        return $ENTRIES;
    }
}
