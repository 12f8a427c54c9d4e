/*
 * Seven named states, IDLE, PLAYER_READY, FAIL, WAIT, PLAYING, PLAYING_DONE and CREATIVE_START,
 * with getEntries returning an EnumEntries list cached at class load.
 */
package ru.alnera.ads.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NskDatState
{
    IDLE,

    PLAYER_READY,

    FAIL,

    WAIT,

    PLAYING,

    PLAYING_DONE,

    CREATIVE_START;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<NskDatState> getEntries() {
        return $ENTRIES;
    }
}
