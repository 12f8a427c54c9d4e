/*
 * Maps ad playback progress at 25, 50, 75 and 100 percent to labels.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Quartile {
    /**
     * Each label begins with a space, and getValue keeps it. Appended directly to text such as ad
     * X, FirstQuartile gives ad X view-through 25%.
     */
    FirstQuartile(" view-through 25%"), MidQuartile(" view-through 50%"),
    ThirdQuartile(" view-through 75%"), CompleteQuartile(" view-through 100%");
    private static final EnumEntries<Quartile> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    Quartile(String value) {this.value = value;}

    @NotNull
    public static EnumEntries<Quartile> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }
}
