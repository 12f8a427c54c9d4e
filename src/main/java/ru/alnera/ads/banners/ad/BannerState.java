/*
 * Names the three load states a banner can be in and exposes them through a Kotlin EnumEntries
 * list cached once at class load.
 */
package ru.alnera.ads.banners.ad;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BannerState {
    TRY_TO_LOAD,
    LOADED,
    NOT_LOADED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BannerState> getEntries() {
        return $ENTRIES;
    }
}
