/*
 * Names the kinds of network connection, each with a display label read through getString; NONE
 * carries the four-letter text "null", not a null reference, so no label is ever null.
 */
package alnera.ru.ctv.Others;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NetworkType {
    GSM("2G"), UMTS("3G"), LTE("4G"), IMT("5G"), WIFI("Wi-Fi"), NONE("null");
    private static final EnumEntries<NetworkType> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String string;

    NetworkType(String name) {
        this.string = name;
    }

    @NotNull
    public static EnumEntries<NetworkType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getString() {
        return this.string;
    }
}
