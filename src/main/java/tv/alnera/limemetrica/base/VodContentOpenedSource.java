/*
 * Enumerates where a VOD item was opened from, each constant tied to the text label returned by
 * getValue. SHELF's label reads "collection" rather than repeating its name.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VodContentOpenedSource {
    SEARCH("search"),
    CATEGORY("category"),
    FILTER("filter"),
    SHELF("collection"),
    SUBS_CARD("subscription screen"),
    PUSH("push");

    /**
     * Built once from values(), so callers share one list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    VodContentOpenedSource(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<VodContentOpenedSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
