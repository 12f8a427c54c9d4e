/*
 * Bundles an ad view event listener, an AppLovinAd and an AppLovinAdView into a Runnable whose run
 * hands the three values, in listener, ad, view order, to one of three static l2 methods selected
 * by the stored int.
 */
package valvovia.adtasks;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.l2;
import com.applovin.sdk.AppLovinAd;

public final class AdViewEventTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final AppLovinAdViewEventListener listener;
    public final AppLovinAd ad;
    public final AppLovinAdView adView;

    public AdViewEventTask(AppLovinAdViewEventListener appLovinAdViewEventListener, AppLovinAd appLovinAd, AppLovinAdView appLovinAdView, int classId) {
        this.classId = classId;
        this.listener = appLovinAdViewEventListener;
        this.ad = appLovinAd;
        this.adView = appLovinAdView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // Case 0 calls x and case 1 calls p; every remaining value, say 2 or 99, falls through to
        // K, so a new selector needs its own case ahead of the default.
        switch (classId) {
            case 0:
                l2.x(this.listener, this.ad, this.adView);
                return;
            case 1:
                l2.p(this.listener, this.ad, this.adView);
                return;
            default:
                l2.K(this.listener, this.ad, this.adView);
                return;
        }
    }
}
