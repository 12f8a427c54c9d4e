/*
 * Wraps one of five callbacks on a BannerAdImpl as a Runnable so it can be run later. The action
 * code fixed at construction picks which static helper on BannerAdImpl$adPlayCallback$1 receives
 * the banner: codes 0 to 3 each have their own helper, and every other code runs c.
 */
package valvovia.ov;

import com.vungle.ads.internal.BannerAdImpl;
import com.vungle.ads.internal.BannerAdImpl$adPlayCallback$1;

public final class BannerAdCallbackRunnable implements Runnable {

    public final int action;
    public final BannerAdImpl target;

    public BannerAdCallbackRunnable(BannerAdImpl bannerAdImpl, int action) {
        this.action = action;
        this.target = bannerAdImpl;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                BannerAdImpl$adPlayCallback$1.f(this.target);
                return;
            case 1:
                BannerAdImpl$adPlayCallback$1.a(this.target);
                return;
            case 2:
                BannerAdImpl$adPlayCallback$1.d(this.target);
                return;
            case 3:
                BannerAdImpl$adPlayCallback$1.b(this.target);
                return;
            // Code 4 and any unmatched value, including negatives, reach this branch.
            default:
                BannerAdImpl$adPlayCallback$1.c(this.target);
                return;
        }
    }
}
