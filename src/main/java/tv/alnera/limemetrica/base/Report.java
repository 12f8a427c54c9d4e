/*
 * Distinguishes the two report steps, open and send, each with a lowercase label.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Report {
    /**
     * getEntries yields Open before Send, the declaration order, from a list built once when the
     * class loads.
     */
    Open("open"), Send("send");
    private static final EnumEntries<Report> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    Report(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<Report> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
