/*
 * Two owners an ad can belong to, LIME or VITRINA, with getEntries returning an EnumEntries list
 * cached at class load.
 */
package ru.alnera.ads.models.adsdata;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AdOwner {
    LIME, VITRINA;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AdOwner> getEntries() {
        return $ENTRIES;
    }
}
