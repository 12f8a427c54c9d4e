/*
 * Names the store or payment channel a purchase went through, with lowercase labels.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Market {
    /**
     * Huawei maps to app gallery here, while Billing.Huawei maps to huawei, so the labels of the
     * two enums cannot be swapped for each other.
     */
    GooglePlay("google play"), YooMoney("yoomoney"),Huawei("app gallery");
    private static final EnumEntries<Market> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    Market(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<Market> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
