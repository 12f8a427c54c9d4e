/*
 * Records where a quest was started: settings, banner, push, advertising block or subscription.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum QuestSource {
    /**
     * Ads maps to advertising block, the same label as BuyPurchasePlace.AdsBlock, so the label
     * alone does not say which enum produced it.
     */
    Settings("settings"), Banner("banner"), Push("push"), Ads("advertising block"), Subscription("subscription");

    private static final EnumEntries<QuestSource> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    QuestSource(String value) {this.value = value;}

    @NotNull
    public static EnumEntries<QuestSource> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public String getValue() {
        return this.value;
    }
}
