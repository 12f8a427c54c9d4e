/*
 * Lists six ad pattern kinds as an enum, and getEntries returns an EnumEntries view built once
 * from values() when the class initializes.
 */
package ru.alnera.ads.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdsPatterns
{
    PIXEL,

    INTERSTITIAL,

    VITRINA,

    NSK,

    VIDEO,

    DAT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdsPatterns> getEntries() {
        return $ENTRIES;
    }
}
