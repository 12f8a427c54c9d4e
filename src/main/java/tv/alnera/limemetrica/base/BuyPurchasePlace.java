/*
 * Lists the screens and controls from which a purchase can start, each mapped to the English label
 * returned by getValue.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BuyPurchasePlace {
    /**
     * getValue exposes labels, not constant names, so renaming a constant leaves the label
     * unchanged, while editing a label string changes what getValue returns.
     */
    SubscriptionsList("list of subscriptions"), Channel("channel"), ChannelDemo("demo"), VodCard("VOD card"), Banner("banner"), Push("push"),
    AdsBlock("advertising block"), Menu("side menu"), DialogShowAds("reasons for displaying ads dialog"),
    PickQuality("quality selection"), Search("search");

    private static final EnumEntries<BuyPurchasePlace> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    BuyPurchasePlace(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<BuyPurchasePlace> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
