/*
 * Enumerates the sidebar items whose use can be reported, each with a lowercase label that
 * toString returns instead of the constant name.
 */
package alnera.ru.ctv.Constants.Enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SideBarEvent {
    PURCHASE_SCREEN("subscription screen"),
    SUPPORT("write to support"),
    KIDS("kids mode"),
    RATE("rate app"),
    SETTINGS("settings"),
    SHARE("share"),
    TELEGRAM("chat"),
    COPYRIGHT("right holders");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<SideBarEvent> getEntries() {
        return $ENTRIES;
    }

    SideBarEvent(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
