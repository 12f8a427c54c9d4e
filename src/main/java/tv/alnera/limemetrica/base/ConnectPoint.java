/*
 * Names the resource involved in a connection event: playlist, client settings, EPG, stream,
 * banner or channel.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConnectPoint {
    Playlist("playlist"), ClientSettings("client-settings"), Epg("epg"), Stream("stream"), Banner("banner"),
    Channel("channel");
    /**
     * Derived from values() once when the class loads, so adding or reordering constants changes
     * this list and the order getEntries returns.
     */
    private static final EnumEntries<ConnectPoint> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    ConnectPoint(String value) { this.value = value; }

    @NotNull
    public static EnumEntries<ConnectPoint> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }
}
