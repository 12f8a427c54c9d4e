/*
 * Tells linear from nonlinear ad creatives; getEntries returns one list built from values() when
 * the class first loads.
 */
package tv.alnera.lime_vast.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CreativeType {
    LINEAR,
    NONLINEAR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CreativeType> getEntries() {
        return $ENTRIES;
    }
}
