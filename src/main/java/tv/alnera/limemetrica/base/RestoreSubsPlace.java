/*
 * Names where a subscription restore was triggered: a window or the list of subscriptions.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RestoreSubsPlace {
    /**
     * SubsList shares its label with BuyPurchasePlace.SubscriptionsList, so both map to list of
     * subscriptions.
     */
    Window("window"), SubsList("list of subscriptions");

    private static final EnumEntries<RestoreSubsPlace> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    RestoreSubsPlace(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<RestoreSubsPlace> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
