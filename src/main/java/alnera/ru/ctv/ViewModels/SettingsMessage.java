/*
 * Lists settings-screen messages about playlist updates and sleep-timer scrolling. Each constant
 * is given a numeric code string that the constructor discards, and getEntries returns Kotlin's
 * cached entry list.
 */
package alnera.ru.ctv.ViewModels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SettingsMessage {
    PLAYLIST_UPDATING("2"),
    PLAYLIST_ALREADY_UPDATED("3"),
    PLAYLIST_UPDATE_FAIL("4"),
    PLAYLIST_UPDATE_SUCCESS("5"),
    SLEEP_TIMER_SCROLL("6");

    private static final EnumEntries<SettingsMessage> $ENTRIES = EnumEntriesKt.enumEntries(values());

    SettingsMessage(String description) {
    }

    @NotNull
    public static EnumEntries<SettingsMessage> getEntries() {
        return $ENTRIES;
    }
}
