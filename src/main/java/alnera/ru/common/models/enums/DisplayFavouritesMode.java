/*
 * Ways of showing favourites, each tied to an index: FILTER 0 and SECTION 1. Here the index
 * matches declaration order, and getEntries lists the constants in that same order.
 */
package alnera.ru.common.models.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DisplayFavouritesMode {
    FILTER(0),
    SECTION(1);
    
    private static final EnumEntries<DisplayFavouritesMode> entries = EnumEntriesKt.enumEntries(values());
    private final int index;

    DisplayFavouritesMode(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public static EnumEntries<DisplayFavouritesMode> getEntries() {
        return entries;
    }
}
