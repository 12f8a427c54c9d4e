/*
 * Wraps a single AdAdapter call in a Runnable so it can be posted and run later. The integer
 * action chosen at construction fixes which call run makes, and the adapter is the only argument
 * ever passed.
 */
package valvovia.ads3;

import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.MoPubRewardedAdManager;

public final class AdAdapterTask implements Runnable {
    public final int action;
    public final AdAdapter adapter;

    public AdAdapterTask(AdAdapter adAdapter, int i) {
        this.action = i;
        this.adapter = adAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0 and 2 to 10 go to static AdAdapter helpers, and code 1 calls invalidate on the
        // adapter itself. Any code above 10, or any negative one, hands the adapter to
        // MoPubRewardedAdManager.a instead.
        switch (this.action) {
            case 0:
                AdAdapter.g(this.adapter);
                return;
            case 1:
                this.adapter.invalidate();
                return;
            case 2:
                AdAdapter.f(this.adapter);
                return;
            case 3:
                AdAdapter.k(this.adapter);
                return;
            case 4:
                AdAdapter.i(this.adapter);
                return;
            case 5:
                AdAdapter.h(this.adapter);
                return;
            case 6:
                AdAdapter.c(this.adapter);
                return;
            case 7:
                AdAdapter.b(this.adapter);
                return;
            case 8:
                AdAdapter.j(this.adapter);
                return;
            case 9:
                AdAdapter.m(this.adapter);
                return;
            case 10:
                AdAdapter.d(this.adapter);
                return;
            default:
                MoPubRewardedAdManager.a(this.adapter);
                return;
        }
    }
}
