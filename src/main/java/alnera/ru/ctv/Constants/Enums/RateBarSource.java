/*
 * Lists where a rate-the-app prompt comes from; toString returns the label, such as "offer to
 * rate" for OFFER.
 */
package alnera.ru.ctv.Constants.Enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RateBarSource {
    SIDEBAR("sidebar"),
    OFFER("offer to rate");
    
    /**
     * getEntries returns this list, which is cached when the class loads.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<RateBarSource> getEntries() {
        return $ENTRIES;
    }

    RateBarSource(String value) {
        this.value = value;
    }

    @Override
    @NotNull
    public String toString() {
        return this.value;
    }
}
