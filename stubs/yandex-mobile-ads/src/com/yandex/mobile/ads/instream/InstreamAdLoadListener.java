// Stand-in for the Yandex Mobile Ads instream API (not served): only the members the app calls; no ad ever loads.
package com.yandex.mobile.ads.instream;

public interface InstreamAdLoadListener {
    void onInstreamAdLoaded(InstreamAd instreamAd);

    void onInstreamAdFailedToLoad(String reason);
}
