/*
 * Holds two static interstitial notification hooks that take a listener and an ad; both have empty
 * bodies, so calling them has no effect.
 */
package valvovia.callbacks4;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;

public abstract class InterstitialEventNotifiers {
    // Intentionally does nothing.
    public static void notifyAdShown(final EventListener eventListener, final InterstitialAd interstitialAd) {
    }

    // Intentionally does nothing.
    public static void notifyAdDismissed(final EventListener eventListener, final InterstitialAd interstitialAd) {
    }
}
