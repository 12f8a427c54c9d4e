/*
 * Pairs five lifecycle events, from block start through creative end to a click, with fixed
 * Russian-language labels returned by getValue; NskAction holds the same names and labels.
 */
package ru.alnera.ads.statistic.enums.dat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DatAction {
    BLOCK_START("Начало блока"),
    BLOCK_END("Конец блока"),
    CREATIVE_START("Начало креатива"),
    CREATIVE_END("Конец креатива"),
    ADVERT_CLICK("Клик по рекламе");

    /**
     * Created once when the class loads, so every getEntries call returns the same list in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    DatAction(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<DatAction> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
