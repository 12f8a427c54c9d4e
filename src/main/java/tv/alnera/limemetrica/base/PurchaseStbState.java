/*
 * Lists the outcomes of a purchase attempt: going back, already subscribed, channel available in
 * another subscription, QR code loading error and payment error.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PurchaseStbState {
    /**
     * Several constants end in Name yet hold full phrases. For example, AnotherSubscriptionName
     * maps to the channel is available in another subscription, so getValue returns the phrase,
     * not the constant name.
     */
    Back("back"), SubscribedAlready("you have already subscribed"), AnotherSubscriptionName("the channel is available in another subscription"), QrErrorName("QR code loading error"), PaymentFailed("payment error");
    private static final EnumEntries<PurchaseStbState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull private final String value;
    PurchaseStbState(String value) {this.value = value;}
    @NotNull
    public static EnumEntries<PurchaseStbState> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public String getValue() {
        return this.value;
    }
}
