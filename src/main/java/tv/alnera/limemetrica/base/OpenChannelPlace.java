/*
 * Enumerates every place a channel can be opened from, nineteen in all, including demo variants of
 * the channel list, search and collection.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OpenChannelPlace {
    /**
     * Each demo variant reuses its base label with a colon suffix. For example, ChannelsDemo gives
     * channel list: demo and SearchDemo gives search: demo.
     */
    Channels("channel list"), ChannelsDemo("channel list: demo"), LastChannel("last channel"), Epg("list of programs"), ViewArrow("view arrow"), ViewIcons("view icons"),
    ViewNumber("view numbers"), OnBoarding("first launch region"), FirstStart("first launch"), Search("search"), SearchDemo("search: demo"), Push("push"),
    /**
     * Shelf maps to collection and Epg to list of programs, so look up entries by label rather
     * than by constant name.
     */
    Favourite("favorites"), TvProgram("tv program"), Category("categories"), Shelf("collection"), ShelfDemo("collection: demo"), Subscription("subscription"), Banner("banner");
    private static final EnumEntries<OpenChannelPlace> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    OpenChannelPlace(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<OpenChannelPlace> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
