/*
 * Lists the screens a favourites change can start from, each carrying a text label that toString
 * returns in place of the constant name.
 */
package alnera.ru.ctv.Constants.Enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FavouriteScreen {
    PLAYER("player"),
    CHANNEL_LIST("channel list"),
    /**
     * FAVOURITE reports as the plural "favourites".
     */
    FAVOURITE("favourites");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<FavouriteScreen> getEntries() {
        return $ENTRIES;
    }

    FavouriteScreen(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
