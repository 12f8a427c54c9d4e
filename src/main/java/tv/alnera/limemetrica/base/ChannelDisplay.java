/*
 * Maps the two channel layouts, tiles and list, to lowercase labels.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChannelDisplay {

    /**
     * The constant List shadows java.util.List inside this enum, so any use of that collection
     * type here needs its full name.
     */
    Tiles("tiles"), List("list");

    private static final EnumEntries<ChannelDisplay> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    ChannelDisplay(String value) { this.value = value; }
    @NotNull
    public static EnumEntries<ChannelDisplay> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
