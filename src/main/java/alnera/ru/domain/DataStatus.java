/*
 * Three-state load status: LOADING, LOADED or ERROR. getEntries returns the constants as a Kotlin
 * EnumEntries list built once at class load.
 */
package alnera.ru.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DataStatus {
    LOADING,
    LOADED,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DataStatus> getEntries() {
        return $ENTRIES;
    }
}
