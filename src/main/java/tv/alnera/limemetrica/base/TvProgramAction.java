/*
 * Enumerates the actions a user can take on a TV program entry, each with a fixed text label.
 * getEntries returns a list of all three, built once.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TvProgramAction {
    Open("open"),
    GoToChannel("switch to the channel"),
    EnableNotification("enable notification");

    /**
     * Built once from values() at class load, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    TvProgramAction(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<TvProgramAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
