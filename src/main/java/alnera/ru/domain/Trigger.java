/*
 * Keys for trigger state stored through the add, complete and get trigger methods of
 * PresetsRepository; QUALITY is the only key.
 */
package alnera.ru.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Trigger {
    QUALITY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Trigger> getEntries() {
        return $ENTRIES;
    }
}
