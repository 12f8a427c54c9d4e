/*
 * Says whether a channel was added to favorites or removed from them.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FavouriteAction {
    /**
     * Delete maps to remove, so code matching on getValue output must look for remove, not delete.
     */
    Add("add"), Delete("remove");

    private static final EnumEntries<FavouriteAction> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    FavouriteAction(String value) {this.value = value;}

    @NotNull public static EnumEntries<FavouriteAction> getEntries() { return $ENTRIES; }

    @NotNull public String getValue() { return this.value; }
}
