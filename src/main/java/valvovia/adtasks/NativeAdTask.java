/*
 * Stores a flag, a MaxNativeAdListener and a MaxAd and, when run, passes them in that order to
 * l2.q for selector 0 or to l2.L for every other selector.
 */
package valvovia.adtasks;

import com.applovin.impl.l2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

public final class NativeAdTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final boolean flag;
    public final MaxNativeAdListener listener;
    public final MaxAd ad;

    public NativeAdTask(boolean flag, MaxNativeAdListener maxNativeAdListener, MaxAd maxAd, int classId) {
        this.classId = classId;
        this.flag = flag;
        this.listener = maxNativeAdListener;
        this.ad = maxAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // Only 0 reaches q; 1, 2 or any negative value all reach L.
        switch (classId) {
            case 0:
                l2.q(this.flag, this.listener, this.ad);
                return;
            default:
                l2.L(this.flag, this.listener, this.ad);
                return;
        }
    }
}
