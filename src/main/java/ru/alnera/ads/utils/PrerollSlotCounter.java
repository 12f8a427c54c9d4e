/*
 * Counts preroll slots in a shared AtomicInteger, and callers compare a slot number they recorded
 * earlier against the current count to decide whether ads may be shown.
 */
package ru.alnera.ads.utils;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class PrerollSlotCounter {

    @NotNull
    public static final PrerollSlotCounter INSTANCE = new PrerollSlotCounter();

    private PrerollSlotCounter() {
    }

    @NotNull
    private static AtomicInteger slotCounter = new AtomicInteger(0);

    public final int getCurrentSlotNumber() {
        return slotCounter.get();
    }

    public final void incrementPrerollSlotCounter() {
        // Incrementing stops once the count reaches Integer.MAX_VALUE, so the counter never wraps
        // to a negative value.
        if (slotCounter.get() < Integer.MAX_VALUE) {
            AdsLogger.INSTANCE.d("ads_pre_counter", "increment slot counter");
            slotCounter.getAndIncrement();
        }
    }

    /**
     * True only once the counter has moved past the checked number: with the counter at 3, slot 2
     * is allowed and slot 3 is not.
     */
    public final boolean isAllowedToShowAdsInThisSlot(int currentCheckedSlotNumber) {
        return getCurrentSlotNumber() > currentCheckedSlotNumber;
    }
}
