/*
 * Names the single favourites action; toString returns its lowercase label "add" instead of the
 * constant name ADD.
 */
package alnera.ru.ctv.Constants.Enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FavouriteAction {
    ADD("add");
    
    /**
     * Cached once at class load, so getEntries returns the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<FavouriteAction> getEntries() {
        return $ENTRIES;
    }

    FavouriteAction(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
