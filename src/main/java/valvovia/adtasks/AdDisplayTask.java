/*
 * Wraps an AppLovinAdDisplayListener and an AppLovinAd in a Runnable whose run forwards both, in
 * that order, to one of two static l2 methods chosen by the selector fixed at construction.
 */
package valvovia.adtasks;

import com.applovin.impl.l2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AdDisplayTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final AppLovinAdDisplayListener listener;
    public final AppLovinAd ad;

    public AdDisplayTask(AppLovinAdDisplayListener appLovinAdDisplayListener, AppLovinAd appLovinAd, int classId) {
        this.classId = classId;
        this.listener = appLovinAdDisplayListener;
        this.ad = appLovinAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // Only 0 selects e; every other value, including 1 or a negative number, reaches N.
        switch (classId) {
            case 0:
                l2.e(this.listener, this.ad);
                return;
            default:
                l2.N(this.listener, this.ad);
                return;
        }
    }
}
