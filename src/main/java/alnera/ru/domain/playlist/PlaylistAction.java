/*
 * Lists three playlist actions, PUSH, OPEN_LAST_CHANNEL and DEFAULT, with one EnumEntries list
 * built from values() when the class loads and shared by every getEntries call.
 */
package alnera.ru.domain.playlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PlaylistAction {
    PUSH,
    OPEN_LAST_CHANNEL,
    DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PlaylistAction> getEntries() {
        return $ENTRIES;
    }
}
