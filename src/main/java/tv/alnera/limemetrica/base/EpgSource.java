/*
 * Records which screen the program guide was opened from: player, channel list or fullscreen.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EpgSource {
    /**
     * Player and ChannelList carry the same labels as the like-named constants in FavoriteScreen,
     * so a label alone does not tell which of the two enums produced it.
     */
    Player("player"), ChannelList("channel list"), FullScreen("fullscreen");

    private static final EnumEntries<EpgSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    EpgSource(String value) { this.value = value; }

    @NotNull
    public static EnumEntries<EpgSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }
}
