/*
 * Maps the two video crop modes to labels: OnFull to stretch and OnHeight to by height.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Crops {
    OnFull("stretch"),
    OnHeight("by height");
    /**
     * Labels can contain spaces, as by height does, so they are text for display and reporting,
     * not identifiers.
     */
    private static final EnumEntries<Crops> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    Crops(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<Crops> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
