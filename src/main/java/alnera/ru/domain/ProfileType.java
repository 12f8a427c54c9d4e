/*
 * Two profiles, DEFAULT and KIDS, each holding a type string equal to its constant name, which
 * getType returns. PresetsRepository keys the last channel id by this enum.
 */
package alnera.ru.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProfileType {
    DEFAULT("DEFAULT"),
    KIDS("KIDS");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String type;

    private ProfileType(@NotNull String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries<ProfileType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
