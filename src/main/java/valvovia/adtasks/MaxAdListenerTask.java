/*
 * Carries a boolean flag, a MaxAdListener and a MaxAd into a Runnable; run forwards them, flag
 * first, to one of six static l2 methods chosen by the stored selector, and the flag is never
 * inspected here, only passed on.
 */
package valvovia.adtasks;

import com.applovin.impl.l2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public final class MaxAdListenerTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final boolean flag;
    public final MaxAdListener listener;
    public final MaxAd ad;

    public MaxAdListenerTask(boolean flag, MaxAdListener maxAdListener, MaxAd maxAd, int classId) {
        this.classId = classId;
        this.flag = flag;
        this.listener = maxAdListener;
        this.ad = maxAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // Selectors 0 through 4 map to h, M, E, t and C in that order; 5 and any out-of-range
        // value such as 9 or -1 run g.
        switch (classId) {
            case 0:
                l2.h(this.flag, this.listener, this.ad);
                return;
            case 1:
                l2.M(this.flag, this.listener, this.ad);
                return;
            case 2:
                l2.E(this.flag, this.listener, this.ad);
                return;
            case 3:
                l2.t(this.flag, this.listener, this.ad);
                return;
            case 4:
                l2.C(this.flag, this.listener, this.ad);
                return;
            default:
                l2.g(this.flag, this.listener, this.ad);
                return;
        }
    }
}
