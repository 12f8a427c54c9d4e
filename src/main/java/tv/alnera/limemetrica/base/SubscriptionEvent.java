/*
 * Enumerates the stages of a subscription flow, from opening it through success or failure. Each
 * constant carries the text label returned by getValue.
 */
package tv.alnera.limemetrica.base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SubscriptionEvent {
    View("open subscription"),
    Success("success"),
    Failure("failure");

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String value;

    SubscriptionEvent(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<SubscriptionEvent> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
