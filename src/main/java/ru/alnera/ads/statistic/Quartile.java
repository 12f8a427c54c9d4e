/*
 * Lists four playback progress points, from a quarter to the full length of a video, each carrying
 * a fixed label string that getField returns.
 */
package ru.alnera.ads.statistic;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Quartile {
    FIRST("view-through 25%"),
    MIDPOINT("view-through 50%"),
    THIRD("view-through 75%"),
    END("view-through 100%");

    /**
     * Built once from values() in declaration order, so getEntries returns FIRST, MIDPOINT, THIRD,
     * END.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String field;

    Quartile(String field) {
        this.field = field;
    }

    @NotNull
    public static EnumEntries<Quartile> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getField() {
        return field;
    }

}
