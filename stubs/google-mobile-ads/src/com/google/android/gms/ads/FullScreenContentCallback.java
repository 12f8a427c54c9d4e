// Stand-in for the interstitial API of Google Mobile Ads (absent from the served play-services-ads-lite 19.0.1): only the members the app calls; loads no ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
