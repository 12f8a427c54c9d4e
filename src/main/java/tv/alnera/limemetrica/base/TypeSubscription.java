/*
 * Enumerates the pricing kinds of a subscription, each mapped to a text label. getEntries returns
 * a list of all constants, built once at class load.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TypeSubscription {
    Promo("promo"),
    Discount("discount"),
    FullPrice("full price");

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    TypeSubscription(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<TypeSubscription> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
