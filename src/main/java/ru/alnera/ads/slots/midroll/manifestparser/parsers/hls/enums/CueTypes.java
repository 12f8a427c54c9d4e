/*
 * Kinds of HLS cue, each carrying an int code: FEDERAL is 3, REGIONAL is 1 and UNDEFINED is -1,
 * read back through getCueType.
 */
package ru.alnera.ads.slots.midroll.manifestparser.parsers.hls.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CueTypes
{
    FEDERAL(3), REGIONAL(1), UNDEFINED(-1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int cueType;

    CueTypes(int cueType) {
        this.cueType = cueType;
    }

    @NotNull
    public static EnumEntries<CueTypes> getEntries() {
        return $ENTRIES;
    }

    public final int getCueType() {
        return cueType;
    }
}
