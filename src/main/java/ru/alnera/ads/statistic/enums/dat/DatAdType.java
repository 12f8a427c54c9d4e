/*
 * Distinguishes the two placements PRE_ROLL and MID_ROLL, each with a Russian label from getValue,
 * matching NskAdType constant for constant.
 */
package ru.alnera.ads.statistic.enums.dat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DatAdType {
    PRE_ROLL("Преролл"),
    MID_ROLL("Мидролл");

    /**
     * Created when the class loads, so getEntries hands back the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    DatAdType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<DatAdType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
