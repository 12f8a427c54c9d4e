/*
 * Narrower set of purchase origins with just two places, whose labels match the same-named
 * constants in BuyPurchasePlace.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BuyPurchaseStbPlace {
    Channel("channel"), SubscriptionsList("list of subscriptions");
    /**
     * Entries follow declaration order, so Channel comes first here, even though SubscriptionsList
     * comes before it in BuyPurchasePlace.
     */
    private static final EnumEntries<BuyPurchaseStbPlace> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    BuyPurchaseStbPlace(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<BuyPurchaseStbPlace> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
