/*
 * Splits ad failures into loading errors and display errors, each with a short English label.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorAds {
    LoadError("error loading"), WatchError("display error");

    /**
     * values() builds a new array on every call, so this list is made once and shared, and
     * getEntries returns it directly.
     */
    private static final EnumEntries<ErrorAds> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    ErrorAds(String value) { this.value = value; }

    @NotNull
    public static EnumEntries<ErrorAds> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }
}
