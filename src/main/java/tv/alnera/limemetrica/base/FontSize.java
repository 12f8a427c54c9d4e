/*
 * Maps three font sizes to the labels small, medium and large.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FontSize {
    /**
     * Middle maps to medium. getEntries lists the sizes smallest first because that is their
     * declaration order.
     */
    Small("small"), Middle("medium"), Large("large");

    private static final EnumEntries<FontSize> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    FontSize(String value) {this.value = value;}

    @NotNull public static EnumEntries<FontSize> getEntries() { return $ENTRIES; }

    @NotNull public String getValue() { return this.value; }
}
