/*
 * Three initialisation states, PROCESS, SUCCESS and ERROR, each carry a Russian-language label
 * from getValue; NskInit holds the same names and labels.
 */
package ru.alnera.ads.statistic.enums.dat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DatInit {
    PROCESS("Процесс"),
    SUCCESS("Успешно"),
    ERROR("Ошибка");

    /**
     * Built once from values(), so its order follows the declarations above.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    DatInit(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<DatInit> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
