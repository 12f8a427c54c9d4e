/*
 * Names where content is displayed, with the labels video and channel.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DisplayType {
    /**
     * Labels do not follow the constant names. CHROMECAST maps to channel, so getValue, not
     * name(), gives the label.
     */
    VIDEO("video"), CHROMECAST("channel");

    private static final EnumEntries<DisplayType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    DisplayType(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<DisplayType> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
