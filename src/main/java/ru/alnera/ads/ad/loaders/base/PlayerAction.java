/*
 * Player lifecycle actions. getEntries returns them in declaration order, from RESUME first to
 * DESTROY last, using a list built once when the class loads.
 */
package ru.alnera.ads.ad.loaders.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlayerAction {
    RESUME,
    START,
    PREPARE,
    PREPARING,
    PAUSE,
    DESTROY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlayerAction> getEntries() {
        return $ENTRIES;
    }
}
