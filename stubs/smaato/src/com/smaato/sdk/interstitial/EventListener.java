// Stand-in for EventListener (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.interstitial;

public class EventListener {
    public void onAdOpened(InterstitialAd p0) {
    }

    public void onAdClosed(InterstitialAd p0) {
    }

    public void onAdImpression(InterstitialAd p0) {
    }

    public void onAdClicked(InterstitialAd p0) {
    }

    public void onAdTTLExpired(InterstitialAd p0) {
    }
}
