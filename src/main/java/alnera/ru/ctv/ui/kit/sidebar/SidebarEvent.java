/*
 * Lists the twelve actions a sidebar can report and exposes them as a Kotlin EnumEntries list for
 * callers that iterate over them.
 */
package alnera.ru.ctv.ui.kit.sidebar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SidebarEvent {
    PURCHASE,
    KIDS,
    EPG,
    TELEGRAM,
    SEARCH,
    FAVOURITE,
    ESTIMATE,
    SHARE_APP,
    ISSUE_REPORT,
    SETTINGS,
    COPYRIGHT,
    CHANNELS_DISPLAY_MODE;

    /**
     * Built once from values(), in declaration order, and reused on every getEntries call.
     */
    private static final EnumEntries<SidebarEvent> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SidebarEvent> getEntries() {
        return ENTRIES;
    }
}
