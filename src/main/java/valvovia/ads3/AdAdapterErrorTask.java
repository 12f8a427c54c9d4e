/*
 * Defers an adapter failure report as a Runnable: it keeps an AdAdapter, a MoPubErrorCode and an
 * action code, and passes the adapter and error code to a static AdAdapter helper when run.
 */
package valvovia.ads3;

import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.MoPubErrorCode;

public final class AdAdapterErrorTask implements Runnable {
    public final int action;
    public final AdAdapter adapter;
    public final MoPubErrorCode errorCode;

    public AdAdapterErrorTask(AdAdapter adAdapter, MoPubErrorCode moPubErrorCode, int i) {
        this.action = i;
        this.adapter = adAdapter;
        this.errorCode = moPubErrorCode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Action 0 calls helper l; every other value, including negatives, calls helper e.
        switch (this.action) {
            case 0:
                AdAdapter.l(this.adapter, this.errorCode);
                return;
            default:
                AdAdapter.e(this.adapter, this.errorCode);
                return;
        }
    }
}
