/*
 * Global playback quality setting, AUTO, HIGH or LOW, stored through PresetsRepository setQuality
 * and getQuality. getEntries returns cached constants.
 */
package alnera.ru.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VideoQuality {
    AUTO,
    HIGH,
    LOW;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VideoQuality> getEntries() {
        return $ENTRIES;
    }
}
