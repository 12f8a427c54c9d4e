/*
 * Two language choices, RU and EN, with no attached data; getEntries lists them in that order.
 */
package ru.alnera.ads.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LangStat {
    RU,
    EN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LangStat> getEntries() {
        return $ENTRIES;
    }
}
