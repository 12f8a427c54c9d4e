/*
 * Names the screen from which sharing the app was started: player, sidebar or profile.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ShareAppScreen {
    /**
     * SideBar maps to sidebar, the same label as RateAppSourceCall.SIDEBAR, so identical labels
     * appear across different enums.
     */
    Player("player"), SideBar("sidebar"), Profile("profile");
    private static final EnumEntries<ShareAppScreen> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    ShareAppScreen(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<ShareAppScreen> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
