/*
 * Names the seven navigation menu entries; getEntries returns them in declaration order, from
 * SEARCH to BANNER, as a list built once when the class loads.
 */
package alnera.ru.common.ui.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MenuItem {
    SEARCH,
    HOME,
    CATALOG,
    CHANNELS,
    SUBSCRIPTIONS,
    PROFILE,
    BANNER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MenuItem> getEntries() {
        return $ENTRIES;
    }
}
