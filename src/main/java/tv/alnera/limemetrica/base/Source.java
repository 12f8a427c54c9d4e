/*
 * Enumerates the screens or contexts where an event can originate, mapping each constant to the
 * text label returned by getValue. getEntries lists every constant in declaration order.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Source {
    Player("player"),
    ChannelList("channel list"),
    SideBar("sidebar"),
    Menu("menu"),
    ErrorVodPlayer("player: vod"),
    ErrorSplashScreen("splash screen"),
    ProfileScreen("profile");

    /**
     * Built once from values(), so every getEntries call returns this same list.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    Source(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<Source> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
