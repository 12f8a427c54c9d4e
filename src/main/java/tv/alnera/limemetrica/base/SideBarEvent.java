/*
 * Enumerates the sidebar actions, each tied to a fixed text label. getEntries returns a list of
 * all constants built once at class load, and getValue returns a constant's label.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SideBarEvent {
    PURCHASE_SCREEN("subscription screen"),
    SUPPORT("write to support"),
    RATE("rate the app"),
    SETTINGS("settings"),
    SHARE("share"),
    TELEGRAM("chat");

    /**
     * Built once from values(), so callers share one list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    SideBarEvent(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SideBarEvent> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue(){
        return value;
    }
}
