package ru.alnera.ads;

/**
 * Tells the host whether the TVIS overlay is gone (true) or on screen (false). The overlay's
 * events map onto that one decision.
 */
@FunctionalInterface
public interface TvisListener {
    void onTvisHidden(boolean isHidden);

    default void onShow() {
        onTvisHidden(false);
    }

    default void onExpanded() {
        onTvisHidden(false);
    }

    default void onClose() {
        onTvisHidden(true);
    }

    default void onError() {
        onTvisHidden(true);
    }
}
