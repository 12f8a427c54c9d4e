/*
 * Names the screen on which a favorite was changed: player, channel list or the favorites screen
 * itself.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FavoriteScreen {
    /**
     * Favorite maps to the plural label favorites, the same label OpenChannelPlace.Favourite uses,
     * rather than to its own constant name.
     */
    Player("player"), ChannelList("channel list"), Favorite("favorites");
    private static final EnumEntries<FavoriteScreen> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    FavoriteScreen(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<FavoriteScreen> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
