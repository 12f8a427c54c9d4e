/*
 * Billing pack kinds, each carrying a fixed number: Channel 10, Ads 20, Vod 30. These numbers
 * differ from ordinal positions (Ads is ordinal 0), so any number-based mapping must use
 * getNumberType.
 */
package alnera.ru.common.models.billing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PackType {
    Ads(20),
    Vod(30),
    Channel(10);
    
    private static final EnumEntries<PackType> entries = EnumEntriesKt.enumEntries(values());
    private final int numberType;

    PackType(int numberType) {
        this.numberType = numberType;
    }

    public final int getNumberType() {
        return this.numberType;
    }

    @NotNull
    public static EnumEntries<PackType> getEntries() {
        return entries;
    }
}
