/*
 * Names the three entry points that open the purchase dialog, each with its own label.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OpenDialogPurchasePlace {
    /**
     * AdsBlock shares its label with BuyPurchasePlace.AdsBlock. Menu and DialogShowAds use
     * different wording from their BuyPurchasePlace counterparts: subscription icon against side
     * menu, and a differently phrased dialog label.
     */
    Menu("subscription icon"), AdsBlock("advertising block"), DialogShowAds("why we show ads dialogue");
    private static final EnumEntries<OpenDialogPurchasePlace> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    OpenDialogPurchasePlace(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<OpenDialogPurchasePlace> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
