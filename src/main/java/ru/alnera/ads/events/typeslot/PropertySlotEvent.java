/*
 * Enumerates ten slot kinds, covering idle, VOD, archive, default, kids, demo, NSK and DAT
 * variants, and getEntries returns one EnumEntries list built from values() at class load.
 */
package ru.alnera.ads.events.typeslot;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PropertySlotEvent
{
    IDLE_SLOT,

    VOD_SLOT,

    ARCHIVE_SLOT,

    DEFAULT_SLOT,

    KIDS_SLOT,

    KIDS_ARCHIVE,

    DEMO_SLOT, DEMO_ARCHIVE,

    NSK_SLOT,

    DAT_SLOT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PropertySlotEvent> getEntries() {
        return $ENTRIES;
    }
}
