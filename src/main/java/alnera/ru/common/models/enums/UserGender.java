/*
 * User gender values with a numeric index, MALE 0 and FEMALE 1. The index equals the declaration
 * position, and getEntries returns the constants in declaration order.
 */
package alnera.ru.common.models.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum UserGender {
    MALE(0),
    FEMALE(1);
    
    private static final EnumEntries<UserGender> entries = EnumEntriesKt.enumEntries(values());
    private final int genderIndex;

    UserGender(int genderIndex) {
        this.genderIndex = genderIndex;
    }

    public final int getGenderIndex() {
        return this.genderIndex;
    }

    @NotNull
    public static EnumEntries<UserGender> getEntries() {
        return entries;
    }
}
