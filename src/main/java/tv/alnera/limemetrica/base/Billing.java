/*
 * Names the billing back end, each constant mapped to a lowercase label that getValue returns.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum  Billing {
    Google("google"),Huawei("huawei");

    /**
     * Built once from values() when the class loads, so every getEntries call returns this same
     * list in declaration order.
     */
    private static final EnumEntries<Billing> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;
    Billing(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<Billing> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }
}
