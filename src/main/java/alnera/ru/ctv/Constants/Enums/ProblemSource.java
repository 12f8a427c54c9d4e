/*
 * Lists where a problem report can be opened from; toString returns each constant's lowercase
 * label rather than its name.
 */
package alnera.ru.ctv.Constants.Enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProblemSource {
    PLAYER("player"),
    CHANNEL_LIST("channel list"),
    /**
     * PLAYLIST_ERROR reports as just "error", and SIDE_BAR as "sidebar" with no underscore.
     */
    PLAYLIST_ERROR("error"),
    SIDE_BAR("sidebar");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<ProblemSource> getEntries() {
        return $ENTRIES;
    }

    ProblemSource(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
